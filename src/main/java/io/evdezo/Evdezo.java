package io.evdezo;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.logger.HSLLogger;
import io.evdezo.prompts.AppContext;

import java.util.HashMap;

/**
 * The SDK's screen, font and toast calls, and the app's listeners for the deep links and actions
 * of nudges.
 */
@Instrumented
public final class Evdezo {
    private static String currentScreen;
    private static Typeface typeface;
    private static DeepLinkListener deepLinkListener;
    private static final HashMap<String, ActionListener> actionListeners = new HashMap<>();

    @Instrumented
    public interface DeepLinkListener {
        void onLaunchUrl(String url);
    }

    @Instrumented
    public interface ActionListener {
        void onActionPerformed(String action);
    }

    /**
     * The screen the app shows, by the app's own name for it; events are logged against it.
     */
    public static synchronized void setScreen(String screenName) {
        currentScreen = screenName;
        HSLLogger.d("Screen set: " + screenName);
    }

    public static synchronized void unsetScreen() {
        HSLLogger.d("Screen unset: " + currentScreen);
        currentScreen = null;
    }

    public static synchronized String getCurrentScreen() {
        return currentScreen;
    }

    /**
     * True when the back press closed a nudge, and the app then stays where it is. No nudge is on
     * show here, so the press goes on to the app.
     */
    public static boolean onBackButtonPressed() {
        HSLLogger.d("Back pressed on " + getCurrentScreen());
        return false;
    }

    /**
     * The font nudge texts are drawn with, from the app's res/font by name. An unknown name keeps
     * the font in use.
     */
    public static void setAppFont(String fontName) {
        Context context = AppContext.context;
        int id = context.getResources().getIdentifier(fontName, "font", context.getPackageName());
        if (id == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            HSLLogger.e("Font not found: " + fontName);
            return;
        }
        Typeface font = context.getResources().getFont(id);
        synchronized (Evdezo.class) {
            typeface = font;
        }
    }

    /**
     * As setAppFont, by the name of a font family the system has (sans-serif, serif, monospace).
     */
    public static synchronized void setTypeface(String fontFamily) {
        typeface = Typeface.create(fontFamily, Typeface.NORMAL);
    }

    public static synchronized Typeface getTypeface() {
        return typeface;
    }

    public static void showToast(final String message, final boolean longDuration) {
        final Context context = AppContext.context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static synchronized void registerDeepLinkListener(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public static synchronized void registerActionListener(String action, ActionListener listener) {
        actionListeners.put(action, listener);
    }

    public static synchronized void removeActionListener(String action) {
        actionListeners.remove(action);
    }
}

/*
 * Declares the abstract native module that JavaScript finds as SolrarenModule: subclasses
 * implement every bridge method and supply constants through getTypedExportedConstants. The final
 * getConstants wraps that hook and returns its map unchanged, but in debug or internal builds it
 * first checks that the map's keys match the fixed list of CURRENCY_ names exactly. All bridge
 * methods return void, and the only result that flows back is through the Callback in getUserId.
 * Numeric arguments from JavaScript, IDs and amounts among them, arrive as double.
 */
package com.solraren.rn;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.build.ReactBuildConfig;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Instrumented
public abstract class NativeSolrarenModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "SolrarenModule";

  public NativeSolrarenModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  /**
   * In debug and internal builds, checks that the exported constants match the declared ones.
   */
  @Override
  @DoNotStrip
  public final Map<String, Object> getConstants() {
    // The subclass hook runs again on each call, since nothing here caches its map.
    Map<String, Object> constants = getTypedExportedConstants();
    // Release builds skip the whole check and return the subclass map as it is. A null map fails
    // at keySet with a NullPointerException in debug builds, but release builds return it as null.
    if (ReactBuildConfig.DEBUG || ReactBuildConfig.IS_INTERNAL_BUILD) {
      // These names are compared only as a set, so order does not matter. A key added to
      // getTypedExportedConstants must also be added here, or debug builds throw.
      String[] exportedConstantsArray = new String[]{
        "CURRENCY_AED",
        "CURRENCY_AFN",
        "CURRENCY_ALL",
        "CURRENCY_AMD",
        "CURRENCY_ANG",
        "CURRENCY_AOA",
        "CURRENCY_ARS",
        "CURRENCY_AUD",
        "CURRENCY_AWG",
        "CURRENCY_AZN",
        "CURRENCY_BAM",
        "CURRENCY_BBD",
        "CURRENCY_BDT",
        "CURRENCY_BGN",
        "CURRENCY_BHD",
        "CURRENCY_BIF",
        "CURRENCY_BMD",
        "CURRENCY_BND",
        "CURRENCY_BOB",
        "CURRENCY_BOV",
        "CURRENCY_BRL",
        "CURRENCY_BSD",
        "CURRENCY_BTN",
        "CURRENCY_BWP",
        "CURRENCY_BYN",
        "CURRENCY_BZD",
        "CURRENCY_CAD",
        "CURRENCY_CDF",
        "CURRENCY_CHE",
        "CURRENCY_CHF",
        "CURRENCY_CHW",
        "CURRENCY_CLF",
        "CURRENCY_CLP",
        "CURRENCY_CNY",
        "CURRENCY_COP",
        "CURRENCY_COU",
        "CURRENCY_CRC",
        "CURRENCY_CUC",
        "CURRENCY_CUP",
        "CURRENCY_CVE",
        "CURRENCY_CZK",
        "CURRENCY_DJF",
        "CURRENCY_DKK",
        "CURRENCY_DOP",
        "CURRENCY_DZD",
        "CURRENCY_EGP",
        "CURRENCY_ERN",
        "CURRENCY_ETB",
        "CURRENCY_EUR",
        "CURRENCY_FJD",
        "CURRENCY_FKP",
        "CURRENCY_GBP",
        "CURRENCY_GEL",
        "CURRENCY_GHS",
        "CURRENCY_GIP",
        "CURRENCY_GMD",
        "CURRENCY_GNF",
        "CURRENCY_GTQ",
        "CURRENCY_GYD",
        "CURRENCY_HKD",
        "CURRENCY_HNL",
        "CURRENCY_HRK",
        "CURRENCY_HTG",
        "CURRENCY_HUF",
        "CURRENCY_IDR",
        "CURRENCY_ILS",
        "CURRENCY_INR",
        "CURRENCY_IQD",
        "CURRENCY_IRR",
        "CURRENCY_ISK",
        "CURRENCY_JMD",
        "CURRENCY_JOD",
        "CURRENCY_JPY",
        "CURRENCY_KES",
        "CURRENCY_KGS",
        "CURRENCY_KHR",
        "CURRENCY_KMF",
        "CURRENCY_KPW",
        "CURRENCY_KRW",
        "CURRENCY_KWD",
        "CURRENCY_KYD",
        "CURRENCY_KZT",
        "CURRENCY_LAK",
        "CURRENCY_LBP",
        "CURRENCY_LKR",
        "CURRENCY_LRD",
        "CURRENCY_LSL",
        "CURRENCY_LYD",
        "CURRENCY_MAD",
        "CURRENCY_MDL",
        "CURRENCY_MGA",
        "CURRENCY_MKD",
        "CURRENCY_MMK",
        "CURRENCY_MNT",
        "CURRENCY_MOP",
        "CURRENCY_MRU",
        "CURRENCY_MUR",
        "CURRENCY_MVR",
        "CURRENCY_MWK",
        "CURRENCY_MXN",
        "CURRENCY_MXV",
        "CURRENCY_MYR",
        "CURRENCY_MZN",
        "CURRENCY_NAD",
        "CURRENCY_NGN",
        "CURRENCY_NIO",
        "CURRENCY_NOK",
        "CURRENCY_NPR",
        "CURRENCY_NZD",
        "CURRENCY_OMR",
        "CURRENCY_PAB",
        "CURRENCY_PEN",
        "CURRENCY_PGK",
        "CURRENCY_PHP",
        "CURRENCY_PKR",
        "CURRENCY_PLN",
        "CURRENCY_PYG",
        "CURRENCY_QAR",
        "CURRENCY_RON",
        "CURRENCY_RSD",
        "CURRENCY_RUB",
        "CURRENCY_RWF",
        "CURRENCY_SAR",
        "CURRENCY_SBD",
        "CURRENCY_SCR",
        "CURRENCY_SDG",
        "CURRENCY_SEK",
        "CURRENCY_SGD",
        "CURRENCY_SHP",
        "CURRENCY_SLE",
        "CURRENCY_SLL",
        "CURRENCY_SOS",
        "CURRENCY_SRD",
        "CURRENCY_SSP",
        "CURRENCY_STN",
        "CURRENCY_SVC",
        "CURRENCY_SYP",
        "CURRENCY_SZL",
        "CURRENCY_THB",
        "CURRENCY_TJS",
        "CURRENCY_TMT",
        "CURRENCY_TND",
        "CURRENCY_TOP",
        "CURRENCY_TRY",
        "CURRENCY_TTD",
        "CURRENCY_TWD",
        "CURRENCY_TZS",
        "CURRENCY_UAH",
        "CURRENCY_UGX",
        "CURRENCY_USD",
        "CURRENCY_USN",
        "CURRENCY_UYI",
        "CURRENCY_UYU",
        "CURRENCY_UYW",
        "CURRENCY_UZS",
        "CURRENCY_VED",
        "CURRENCY_VES",
        "CURRENCY_VND",
        "CURRENCY_VUV",
        "CURRENCY_WST",
        "CURRENCY_XAF",
        "CURRENCY_XAG",
        "CURRENCY_XAU",
        "CURRENCY_XBA",
        "CURRENCY_XBB",
        "CURRENCY_XBC",
        "CURRENCY_XBD",
        "CURRENCY_XCD",
        "CURRENCY_XDR",
        "CURRENCY_XOF",
        "CURRENCY_XPD",
        "CURRENCY_XPF",
        "CURRENCY_XPT",
        "CURRENCY_XSU",
        "CURRENCY_XTS",
        "CURRENCY_XUA",
        "CURRENCY_XXX",
        "CURRENCY_YER",
        "CURRENCY_ZAR",
        "CURRENCY_ZMW",
        "CURRENCY_ZWL"
      };
      // Extra keys are checked before missing ones, so a map with one extra key and one missing
      // key reports only the extra key.
      Set<String> allExportedConstants = new HashSet<>(Arrays.asList(exportedConstantsArray));
      // The keys are copied into a new set because removeAll on the map's own keySet view would
      // delete entries from the map that is returned.
      Set<String> implementedConstants = new HashSet<>(constants.keySet());
      implementedConstants.removeAll(allExportedConstants);
      implementedConstants.removeAll(Arrays.asList(
      ));
      // For example, a map holding every listed key plus FOO leaves {FOO} here and throws "doesn't
      // declare constants: [FOO]".
      if (!implementedConstants.isEmpty()) {
        throw new IllegalStateException(
          String.format("Native Module Flow doesn't declare constants: %s", implementedConstants));
      }
      // This changes only the local set, which is rebuilt on each call. For example, a map missing
      // CURRENCY_USD passes the first check, leaves {CURRENCY_USD} here, and throws "doesn't fill
      // in constants".
      allExportedConstants.removeAll(constants.keySet());
      if (!allExportedConstants.isEmpty()) {
        throw new IllegalStateException(
          String.format("Native Module doesn't fill in constants: %s", allExportedConstants));
      }
    }
    // The same map object from the hook is returned. Only its keys are checked, never its values.
    return constants;
  }

  /**
   * Because getConstants is final, this is the only way for a subclass to supply constants, and in
   * debug builds its key set must equal the list above exactly.
   */
  protected abstract Map<String, Object> getTypedExportedConstants();

  @ReactMethod
  @DoNotStrip
  public abstract void optIn();

  @ReactMethod
  @DoNotStrip
  public abstract void optOut();

  @ReactMethod
  @DoNotStrip
  public abstract void stop();

  @ReactMethod
  @DoNotStrip
  public abstract void identify(String customId);

  /**
   * Bridge methods here return void, so the user ID can reach JavaScript only through this
   * Callback.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void getUserId(Callback callback);

  @ReactMethod
  @DoNotStrip
  public abstract void resetIdentity();

  /**
   * The view ID arrives as a double because JavaScript numbers cross the bridge that way, and the
   * subclass must convert it before using it as an integer ID. The same holds for the three
   * WebView methods below.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void injectWebView(double id);

  @ReactMethod
  @DoNotStrip
  public abstract void removeWebViewInjection(double id);

  @ReactMethod
  @DoNotStrip
  public abstract void registerWebView(double id);

  @ReactMethod
  @DoNotStrip
  public abstract void unregisterWebView(double id);

  /**
   * environmentId is a ReadableMap rather than a string, so what its keys mean is defined by the
   * subclass that reads them.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void start(boolean debug, ReadableMap environmentId);

  @ReactMethod
  @DoNotStrip
  public abstract void trackEvent(String action, ReadableMap properties, ReadableMap dimensions);

  @ReactMethod
  @DoNotStrip
  public abstract void stopTracking();

  @ReactMethod
  @DoNotStrip
  public abstract void resumeTracking();

  @ReactMethod
  @DoNotStrip
  public abstract void pauseTracking();

  @ReactMethod
  @DoNotStrip
  public abstract void addEventProperties(ReadableMap properties);

  @ReactMethod
  @DoNotStrip
  public abstract void removeEventProperty(String key);

  @ReactMethod
  @DoNotStrip
  public abstract void clearEventProperties();

  @ReactMethod
  @DoNotStrip
  public abstract void addUserProperties(ReadableMap properties);

  @ReactMethod
  @DoNotStrip
  public abstract void trackScreenView(String screenName, ReadableArray tags, ReadableMap properties);

  @ReactMethod
  @DoNotStrip
  public abstract void send(String endpointUrl, ReadableArray data);

  /**
   * This pair and the sendTransaction pair below differ only in whether transactionId arrives as a
   * double or a string. The amount is a double in all four.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void trackTransaction(String currency, double amount, double transactionId);

  @ReactMethod
  @DoNotStrip
  public abstract void trackTransactionWithStringCurrency(String currency, double amount, String transactionId);

  @ReactMethod
  @DoNotStrip
  public abstract void sendTransaction(String currency, double amount, double transactionId);

  @ReactMethod
  @DoNotStrip
  public abstract void sendTransactionWithStringCurrency(String currency, double amount, String transactionId);

  /**
   * Although the name says Int, value arrives as a double like every JavaScript number, and any
   * rounding or truncation is left to the subclass.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void sendDynamicIntVar(String name, double value);

  @ReactMethod
  @DoNotStrip
  public abstract void sendDynamicStringVar(String name, String value);

  @ReactMethod
  @DoNotStrip
  public abstract void addDynamicNumberVar(String name, double value);

  @ReactMethod
  @DoNotStrip
  public abstract void addDynamicStringVar(String name, String value);

  @ReactMethod
  @DoNotStrip
  public abstract void initComponents(ReadableMap componentsData);

  @ReactMethod
  @DoNotStrip
  public abstract void monitorError(ReadableMap monitorErrors);

  @ReactMethod
  @DoNotStrip
  public abstract void monitorWarn(ReadableMap monitorWarns);

  @ReactMethod
  @DoNotStrip
  public abstract void configureProductAnalytics(String customersStrategy, ReadableMap ignoreBackAndForth);

  @ReactMethod
  @DoNotStrip
  public abstract void sendUserIdentifier(String userId);

  @ReactMethod
  @DoNotStrip
  public abstract void handleUrl(String url);

  @ReactMethod
  @DoNotStrip
  public abstract void setOnMetadataChange();

  /**
   * The ErrorAnalysisModule spec declares a method of the same name separately, and each subclass
   * implements its own copy.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void triggerNativeCrash();

  /**
   * The patterns arrive as a ReadableArray whose element types are not fixed by this signature, so
   * the subclass must read each entry with the matching getter.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void setUrlMaskingPatterns(ReadableArray patterns);

  @ReactMethod
  @DoNotStrip
  public abstract void setDefaultMasking(boolean shouldMask);

  /**
   * This method and stopNorlaVo take no arguments and return nothing, so JavaScript cannot tell
   * from the call whether it took effect.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void startNorlaVo();

  @ReactMethod
  @DoNotStrip
  public abstract void stopNorlaVo();

  /**
   * Like setOnMetadataChange, this method takes no Callback or Promise, so JavaScript gets no
   * direct reply from it.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void setOnNorlaVoLinkChange();
}

/*
 * Copies each edit of a form field into a DismissHandler's value maps and filled or empty sets,
 * then asks the handler to react. The field's tag names the keys used for its value.
 */
package io.evdezo.prompts;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.logger.HSLLogger;

@Instrumented
public final class InputTextWatcher implements TextWatcher {

    public final DismissHandler form;
    public final EditText editText;
    public final TextView statusView;

    public InputTextWatcher(DismissHandler form, EditText view, TextView textView) {
        this.form = form;
        this.editText = view;
        this.statusView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            // The tag holds two comma separated keys for the entered value
            String tagKey = (String) editText.getTag();
            // Each edit clears and hides the status text before the form state is updated.
            statusView.setText("");
            statusView.setVisibility(View.GONE);

            if (TextUtils.isEmpty(charSequence)) {
                // A tag "a,b" removes the value under "a" from the first map and under "b" from
                // the second; a tag with no comma fails on keyArray[1] after the first removal,
                // and the exception is logged below.
                String[] keyArray = tagKey.split(",");
                form.firstKeyValues.remove(keyArray[0]);
                form.secondKeyValues.remove(keyArray[1]);
                form.filledTags.remove(tagKey);
                // The tag is moved to emptyTags only when the handler tracks empty fields;
                // otherwise it is just dropped from filledTags.
                if (form.trackEmptyFields) {
                    form.emptyTags.add(tagKey);
                }
            } else {
                String[] keyArray = tagKey.split(",");
                form.firstKeyValues.put(keyArray[0], charSequence.toString());
                form.secondKeyValues.put(keyArray[1], charSequence.toString());
                form.filledTags.add(tagKey);
                // The same text is stored under both keys, and the tag moves from the empty set to
                // the filled set.
                form.emptyTags.remove(tagKey);
            }
            // Runs only after the maps and sets reflect the new text, so the handler reads the
            // current state.
            form.onInputChanged();
        } catch (Exception exception) {
            HSLLogger.printStackTrace(exception);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

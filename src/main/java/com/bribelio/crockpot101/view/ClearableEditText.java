package com.bribelio.crockpot101.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that can be associated with a View (a clear button).
 * The button automatically appears when the EditText contains text, and disappears when the EditText is empty.
 */
public class ClearableEditText extends AppCompatEditText {

    public ClearableEditText(Context context) {super(context);}
    public ClearableEditText(Context context, AttributeSet attrs) {super(context, attrs);}
    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {super(context, attrs, defStyleAttr);}

    /**
     * Connects the EditText to a button and adds the necessary listeners.
     * @param clearButton The button to associate with the EditText.
     */
    public void setClearButton(View clearButton) {

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable editable) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                // This also runs on setText("") from the clear button, so clearing the text hides
                // the button here.
                if (charSequence.toString().equals("")) {
                    clearButton.setVisibility(View.GONE);
                }
                else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setText("");
            }
        });

        clearButton.setVisibility(View.GONE);
    }
}

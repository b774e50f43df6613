package com.tt.ohm.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.obvevex.AveaOIM.R;

import java.lang.reflect.Field;

/**
 * An {@code EditText} with a button on its right side which clears the text when it is clicked.
 * <p/>
 * It is a composite {@code View}: an {@code EditText} and an {@code ImageButton} inside a {@code LinearLayout}.
 */
public class EditTextWithDeleteButton extends LinearLayout {

    protected EditText editText;
    protected ImageButton clearButton;
    TextView.OnEditorActionListener editorActionListener = null;
    TextChangeListener textChangeListener = null;
    TextWatcher textWatcher = null;

    /**
     * Builds the field and clear button from the EditTextWithDeleteButton attributes of the XML
     * tag.
     */
    public EditTextWithDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public EditTextWithDeleteButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        init(context, attrs);

    }

    /**
     * Sets our own text listener interface, which is notified of every text change.
     */
    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * Adds a watcher to the text field, beside the ones already there.
     */
    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        addTextWatcher(watcher);
    }

    /**
     * Sets a listener which receives the editor actions of the text field.
     */
    public void setEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }


    /**
     * Reads the styled attributes, creates both children and wires the listeners. The attributes
     * are read by index into the styleable, so the indices must follow its declared order.
     */
    private void init(Context context, AttributeSet attrs) {

        int imageResource;
        boolean isPassword, isNumberPassword, isPhone, isEmail, skipColors, isSingleLine;
        int maxLength;
        int textSize;
        String hintName;

        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs,
                com.obvevex.AveaOIM.R.styleable.EditTextWithDeleteButton, 0, 0);
        try {
            hintName = styledAttributes.getString(1);

            //if not setted resource id, it is set default picture.
            imageResource = styledAttributes.getResourceId(
                    0, R.drawable.text_field_clear_btn_tt);

            isPassword = styledAttributes.getBoolean(6, false);
            isNumberPassword = styledAttributes.getBoolean(5, false);
            isPhone = styledAttributes.getBoolean(4, false);
            isEmail = styledAttributes.getBoolean(3, false);
            // 999 means "not set": createEditText adds no length filter for it.
            maxLength = styledAttributes.getInteger(7, 999);
            isSingleLine = styledAttributes.getBoolean(11, true);
            maxLength = styledAttributes.getInteger(7, 999);
            // Also defaults to 999, which leaves the platform text size in place.
            textSize = styledAttributes.getInteger(10, 999);
            skipColors = styledAttributes.getBoolean(2, false);

        } finally {
            // The TypedArray is recycled even if a read throws. Every value needed later is copied
            // into locals first.
            styledAttributes.recycle();
        }

        editText = createEditText(context, hintName, isPassword,isNumberPassword,isPhone,maxLength,isEmail,isSingleLine,textSize,skipColors);
        clearButton = createClearButton(context,imageResource);
        Typeface mediumFont = ResourcesCompat.getFont(context, R.font.centrale_sans_light);
        // This replaces any typeface applied inside createEditText; callers can still override it
        // through setTypeface.
        editText.setTypeface(mediumFont);

        // Children are added in this order, so the field comes first and the clear button follows
        // it in the row.
        addView(editText);
        addView(clearButton);
        // Our own watcher is attached once here. Outside listeners are set through the setters and
        // called from inside it, so they can be swapped at any time.
        editText.addTextChangedListener(createTextWatcher());
        editText.setOnEditorActionListener(createEditorActionListener());



        // The button shows only while the field has focus and holds text. When focus is lost it is
        // always hidden.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (editText.getText().toString().length() > 0) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                } else {
                    clearButton.setVisibility(View.GONE);
                }

            }
        });

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setText, so the watcher fires. Listeners get the empty
                // text and afterTextChanged hides the button.
                editText.setText("");

            }
        });


        // Sets the cursor drawable through a private TextView field. Any failure, such as the
        // field not existing, is ignored and the default cursor stays.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, R.drawable.cursor_color);
        } catch (Exception ignored) {
        }

        // Same approach for the selection handles inside the private editor object. If any field
        // lookup fails, none of the handles after it are replaced.
        try {
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);

            Field fCursorDrawable = editor.getClass().getDeclaredField("mSelectHandleLeft");
            Field fCursorDrawable2 = editor.getClass().getDeclaredField("mSelectHandleRight");
            Field fSelectHandleCenter = editor.getClass().getDeclaredField("mSelectHandleCenter");

            fCursorDrawable.setAccessible(true);
            fCursorDrawable2.setAccessible(true);
            fSelectHandleCenter.setAccessible(true);

            Resources res = context.getResources();
            fCursorDrawable.set(editor, res.getDrawable(R.drawable.left_cursor_marker));
            fCursorDrawable2.set(editor, res.getDrawable(R.drawable.right_cursor_marker));
            fSelectHandleCenter.set(editor, res.getDrawable(R.drawable.cursor_center_marker));

        } catch (Exception ignored) {
        }

    }

    /**
     * Forwards editor actions to the outside listener if one is set.
     */
    public TextView.OnEditorActionListener createEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (editorActionListener != null) {
                    editorActionListener.onEditorAction(v, actionId, event);
                }

                // Always returns false, whatever the outside listener returned, so the default IME
                // action handling still runs.
                return false;
            }
        };
    }


    /**
     * Calls textChangeListener first and then textWatcher, in that order, for each callback.
     */
    public TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }

                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }

                // The button follows the text here whether or not the field has focus. The focus
                // listener narrows this again on the next focus change.
                if (editText.getText().toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        };
    }

    public String getText() {
        return editText.getText().toString() ;
    }

    public void setText(String text) {
        editText.setText(text);

    }

    public void setSelection(int startOrBegin){
        editText.setSelection(startOrBegin);
    }

    /**
     * Creates the EditText for this custom control
     */
    private EditText createEditText(final Context context, String hint, boolean isPassword, boolean isNumberPassword, boolean isPhone, int maxLength, boolean isEmail, boolean isSingleLine, int textSize, boolean skipColors) {

        editText = new EditText(context);
        // The raw and cap-sentences types are replaced by the setInputType call at the end of this
        // method.
        editText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Weight 1 with wrap content lets the field take the width the button leaves free.
        editText.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
        editText.setHorizontallyScrolling(false);
        editText.setVerticalScrollBarEnabled(true);
        editText.setGravity(Gravity.LEFT);

        // setBackground exists only from API 16 on.
        if (Build.VERSION.SDK_INT < 16) {
            editText.setBackgroundDrawable(null);
        } else {
            editText.setBackground(null);
        }



        editText.setSingleLine(isSingleLine);

        editText.setHint(hint);

        // When skipColors is set, the field keeps the theme's text and hint colours.
        if(!skipColors){
            editText.setTextColor(this.getResources().getColor(R.color.et_hintcolor_new));
            editText.setHintTextColor((this.getResources().getColor(R.color.et_color_new)));
        }


        if(maxLength!=999) {
            InputFilter filter =
                    new InputFilter.LengthFilter(maxLength);
            editText.setFilters(new InputFilter[]{filter});
        }

        if(textSize!=999){
            editText.setTextSize(textSize);
        }


        // Only the first true flag counts, in the order password, number password, phone, email.
        // With none set, the field is plain text.
        if (isPassword) {
            editText.setInputType(InputType
                    .TYPE_CLASS_TEXT | InputType
                    .TYPE_TEXT_VARIATION_PASSWORD);
        } else if (isNumberPassword) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // A number input class does not mask the text, so the password transformation is set
            // explicitly.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if (isPhone) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (isEmail) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }


        return editText;
    }

    /**
     * Creates the {@code ImageButton} which clears the text; it stays hidden until there is text.
     */
    private ImageButton createClearButton(Context context,int drawableImageID) {

        // setup button for delete command
        clearButton = new ImageButton(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        clearButton.setLayoutParams(lp);
        // The drawable is set as the background, so the button takes on the drawable's size.
        clearButton.setBackgroundResource(drawableImageID);
        clearButton.setVisibility(View.GONE);

        return clearButton;
    }


    /**
     * Wraps the default {@code TextWatcher} in an interface that we can implement with anonymous code.
     */
    public interface TextChangeListener extends TextWatcher {
    }

    public void setTypeface(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    public EditText getEditText(){
        return this.editText;
    }
}

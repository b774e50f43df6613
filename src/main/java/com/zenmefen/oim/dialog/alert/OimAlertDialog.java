package com.zenmefen.oim.dialog.alert;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.DialogButtonClickListener;
import unnamed.ErrorReporter;

/**
 * Static entry point; all configuration goes through Builder.
 */
public final class OimAlertDialog {
    private static final String TAG = "OimAlertDialog";

    private OimAlertDialog() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder getInstance() {
        return builder();
    }

    /** The builder under the name the internet settings screen uses. */
    public static Builder newBuilder() {
        return builder();
    }

    public interface Action {
        void perform();
    }

    /**
     * Button action under the names other screens use for it.
     */
    public interface OnButtonClickListener extends Action {
    }

    public interface OnButtonClick extends Action {
    }

    public interface ButtonListener extends Action {
    }

    /**
     * Each text has a string form and a resource form. A nonzero resource wins over the string,
     * whatever order the setters were called in.
     */
    public static class Builder {
        private String title;
        private int titleRes;

        private String message;
        private int messageRes;

        private String info;
        private int infoRes;

        private Action infoListener;
        private boolean cancelable = true;
        private int dismissTime;

        private String positiveText;
        private Action positiveListener;
        private int positiveRes;

        private String negativeText;
        private Action negativeListener;
        private int negativeRes;

        private String neutralText;
        private Action neutralListener;
        private int neutralRes;

        private String optionMessage;
        private CheckedListener checkedListener;
        private int optionMessageRes;

        private boolean infoCopyable = false;
        private boolean fullWidthButtons = false;

        private Builder() {

        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleRes(@StringRes int title) {
            this.titleRes = title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder messageRes(@StringRes int message) {
            this.messageRes = message;
            return this;
        }

        /**
         * The info and infoRes setters share one listener, so the last call decides which action
         * runs.
         */
        public Builder info(String info, Action listener) {
            this.info = info;
            this.infoListener = listener;
            return this;
        }

        public Builder infoRes(@StringRes int info, Action listener) {
            this.infoRes = info;
            this.infoListener = listener;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Delay in milliseconds before the dialog closes itself and runs the positive action; zero
         * turns it off.
         */
        public Builder dismissTime(int dismissTime) {
            this.dismissTime = dismissTime;
            return this;
        }

        public Builder positive(String positiveText, Action listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /** The limit and payment screens' form of {@link #positive}. */
        public Builder positiveButton(String positiveText, Action listener) {
            return positive(positiveText, listener);
        }

        public Builder negative(String negativeText, Action listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public Builder neutral(String neutralText, Action listener) {
            this.neutralText = neutralText;
            this.neutralListener = listener;
            return this;
        }

        public Builder optionMessage(String optionMessage, CheckedListener checkedListener) {
            this.optionMessage = optionMessage;
            this.checkedListener = checkedListener;
            return this;
        }

        /**
         * Replaces any listener set by positive(), and the same holds for each text/resource pair.
         */
        public Builder positiveRes(@StringRes int positiveRes, Action listener) {
            this.positiveRes = positiveRes;
            this.positiveListener = listener;
            return this;
        }

        public Builder negativeRes(@StringRes int negativeRes, Action listener) {
            this.negativeRes = negativeRes;
            this.negativeListener = listener;
            return this;
        }

        public Builder neutralRes(@StringRes int neutralRes, Action listener) {
            this.neutralRes = neutralRes;
            this.neutralListener = listener;
            return this;
        }

        public Builder optionMessageRes(@StringRes int optionMessage, CheckedListener checkedListener) {
            this.optionMessageRes = optionMessage;
            this.checkedListener = checkedListener;
            return this;
        }

        public Builder infoCopyable(boolean infoCopyable) {
            this.infoCopyable = infoCopyable;
            return this;
        }

        public Builder fullWidthButtons(boolean fullWidthButtons) {
            this.fullWidthButtons = fullWidthButtons;
            return this;
        }

        // The setters below are the same settings under the names the screens call them by.

        public Builder message(@StringRes int message) {
            return messageRes(message);
        }

        public Builder setMessage(String message) {
            return message(message);
        }

        public Builder setMessage(@StringRes int message) {
            return messageRes(message);
        }

        public Builder setMessageRes(@StringRes int message) {
            return messageRes(message);
        }

        public Builder setCancelable(boolean cancelable) {
            return cancelable(cancelable);
        }

        public Builder positiveButton(@StringRes int positiveRes, Action listener) {
            return positiveRes(positiveRes, listener);
        }

        public Builder setPositiveButton(@StringRes int positiveRes, Action listener) {
            return positiveRes(positiveRes, listener);
        }

        public Builder setPositiveButton(String positiveText, Action listener) {
            return positive(positiveText, listener);
        }

        public Builder setButton(String positiveText, Action listener) {
            return positive(positiveText, listener);
        }

        public Builder setPositiveButtonRes(@StringRes int positiveRes, Action listener) {
            return positiveRes(positiveRes, listener);
        }

        public Builder setNegativeButtonRes(@StringRes int negativeRes, Action listener) {
            return negativeRes(negativeRes, listener);
        }

        public Builder setNegativeButton(@StringRes int negativeRes, Action listener) {
            return negativeRes(negativeRes, listener);
        }

        public Builder setNegativeButton(String negativeText, Action listener) {
            return negative(negativeText, listener);
        }

        public Builder negativeButton(@StringRes int negativeRes, Action listener) {
            return negativeRes(negativeRes, listener);
        }

        /** The OK button: with no text it reads as the standard OK. */
        public Builder okButton(String positiveText, Action listener) {
            return positive(positiveText, listener);
        }

        public Builder setOkButton(String positiveText, Action listener) {
            return positive(positiveText, listener);
        }

        public Builder setPositiveAction(String positiveText, Action listener) {
            return positive(positiveText, listener);
        }

        public Builder setConfirmButton(@StringRes int positiveRes, Action listener) {
            return positiveRes(positiveRes, listener);
        }

        public Builder setCancelButton(@StringRes int negativeRes, Action listener) {
            return negativeRes(negativeRes, listener);
        }

        /** The value-added services' form: buttons by position (positive, negative, neutral). */
        public Builder setFirstButton(@StringRes int res, Action listener) {
            return positiveRes(res, listener);
        }

        public Builder setSecondButton(@StringRes int res, Action listener) {
            return negativeRes(res, listener);
        }

        public Builder setThirdButton(@StringRes int res, Action listener) {
            return neutralRes(res, listener);
        }

        /** Stacked buttons take the dialog's full width, one under another. */
        public Builder setStackedButtons(boolean stacked) {
            return fullWidthButtons(stacked);
        }

        /**
         * The detail line is the info text; enabling it shows the copy icon.
         */
        public Builder setDetail(String detail, Action listener) {
            return info(detail, listener);
        }

        public Builder setDetailEnabled(boolean enabled) {
            return infoCopyable(enabled);
        }

        public void showIn(FragmentManager manager) {
            show(manager);
        }

        /**
         * Listeners live only in this in-memory callback, not in the params, so a dialog restored
         * after process death has buttons that run no action.
         */
        public OIMAlertFragmentDialog create() {
            OIMAlertFragmentDialog dialog = OIMAlertFragmentDialog.newInstance(toParams());
            dialog.setCancelable(cancelable);

            dialog.setClickListener(new DialogButtonClickListener() {
                @Override
                public void onInfoClick() {
                    if (infoListener != null) {
                        infoListener.perform();
                    }
                }

                @Override
                public void onPositiveClick() {
                    if (positiveListener != null) {
                        positiveListener.perform();
                    }
                }

                @Override
                public void onNegativeClick() {
                    if (negativeListener != null) {
                        negativeListener.perform();
                    }
                }

                @Override
                public void onNeutralClick() {
                    if (neutralListener != null) {
                        neutralListener.perform();
                    }
                }
            });

            // The checked listener is attached only when there is option text to show a checkbox
            // for.
            if (!TextUtils.isEmpty(optionMessage) || optionMessageRes != 0) {
                dialog.setCheckedListener(checkedListener);
            }

            return dialog;
        }

        /**
         * A null activity shows nothing; show failures, such as showing after state was saved, are
         * reported instead of thrown.
         */
        public void show(FragmentActivity activity) {
            OIMAlertFragmentDialog dialog = create();

            if (activity != null) {
                try {
                    dialog.show(activity.getSupportFragmentManager(), TAG);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }

        public void show(FragmentManager manager) {
            OIMAlertFragmentDialog dialog = create();

            try {
                dialog.show(manager, TAG);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

        /**
         * Copies the builder into parcelable form; later changes to the builder do not affect a
         * dialog that was already created.
         */
        private DialogParams toParams() {
            DialogParams params = new DialogParams();
            params.title = title;
            params.titleRes = titleRes;
            params.message = message;
            params.messageRes = messageRes;
            params.info = info;
            params.infoRes = infoRes;
            params.optionMessage = optionMessage;
            params.optionMessageRes = optionMessageRes;
            params.positiveText = positiveText;
            params.positiveRes = positiveRes;
            params.negativeText = negativeText;
            params.negativeRes = negativeRes;
            params.neutralText = neutralText;
            params.neutralRes = neutralRes;
            params.dismissTime = dismissTime;
            params.infoCopyable = infoCopyable;
            params.fullWidthButtons = fullWidthButtons;
            return params;
        }
    }

    /**
     * Field order in writeToParcel must match the order in the Parcel constructor exactly; adding
     * a field means adding it to both at the same position.
     */
    static class DialogParams implements Parcelable {
        String title;
        String message;
        String info;
        String optionMessage;
        String positiveText;
        String negativeText;
        String neutralText;
        int titleRes;
        int messageRes;
        int infoRes;
        int optionMessageRes;
        int positiveRes;
        int negativeRes;
        int neutralRes;
        int dismissTime;

        public boolean infoCopyable;
        public boolean fullWidthButtons;

        DialogParams() {
        }

        protected DialogParams(Parcel in) {
            title = in.readString();
            message = in.readString();
            info = in.readString();
            optionMessage = in.readString();
            positiveText = in.readString();
            negativeText = in.readString();
            neutralText = in.readString();
            titleRes = in.readInt();
            messageRes = in.readInt();
            infoRes = in.readInt();
            optionMessageRes = in.readInt();
            positiveRes = in.readInt();
            negativeRes = in.readInt();
            neutralRes = in.readInt();
            dismissTime = in.readInt();
            // Booleans are stored as one byte each, 1 for true and 0 for false.
            infoCopyable = in.readByte() != 0;
            fullWidthButtons = in.readByte() != 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(info);
            dest.writeString(optionMessage);
            dest.writeString(positiveText);
            dest.writeString(negativeText);
            dest.writeString(neutralText);
            dest.writeInt(titleRes);
            dest.writeInt(messageRes);
            dest.writeInt(infoRes);
            dest.writeInt(optionMessageRes);
            dest.writeInt(positiveRes);
            dest.writeInt(negativeRes);
            dest.writeInt(neutralRes);
            dest.writeInt(dismissTime);
            dest.writeByte((byte) (infoCopyable ? 1 : 0));
            dest.writeByte((byte) (fullWidthButtons ? 1 : 0));
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<DialogParams> CREATOR = new Creator<DialogParams>() {
            @Override
            public DialogParams createFromParcel(Parcel in) {
                return new DialogParams(in);
            }

            @Override
            public DialogParams[] newArray(int size) {
                return new DialogParams[size];
            }
        };
    }

    public interface CheckedListener {
        void onCheckedChanged(boolean isChecked);
    }
}

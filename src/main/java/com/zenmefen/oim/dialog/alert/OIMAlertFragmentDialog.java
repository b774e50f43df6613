package com.zenmefen.oim.dialog.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.DialogFragment;

import com.obvevex.AveaOIM.R;

import java.lang.ref.WeakReference;

import org.apache.commons.lang3.StringUtils;

import unnamed.DialogButtonClickListener;

/**
 * Alert dialog built either from parcelled DialogParams or from the older per-key string
 * arguments; the params path wins when both are present.
 */
public class OIMAlertFragmentDialog extends BaseAlertFragmentDialog {
    public static final String TAG = "OIMAlertFragmentDialog";
    private static final String KEY_PARAMS = "params";

    /**
     * Created only when dismissTime is positive; null otherwise, which cancelDismiss tolerates.
     */
    private Handler dismissHandler;

    private String title;
    private String message;
    private String info;
    private String optionMessage;
    private String positiveText;
    private String negativeText;
    private String neutralText;
    private int dismissTime;
    private OimAlertDialog.CheckedListener checkedListener;
    private boolean infoCopyable = false; // info text shows a copy icon instead of an underline
    private boolean fullWidthButtons = false;

    /**
     * Params travel in the arguments bundle so they survive fragment recreation; listeners do not
     * and must be set again by the caller.
     */
    public static OIMAlertFragmentDialog newInstance(OimAlertDialog.DialogParams params) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_PARAMS, params);

        OIMAlertFragmentDialog fragment = new OIMAlertFragmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments are required; a fragment created without them fails here rather than showing an
     * empty dialog.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException();
        }

        OimAlertDialog.DialogParams params = args.getParcelable(KEY_PARAMS);
        if (params != null) {
            applyParams(params);
        } else {
            readArguments(args);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.custom_alert_dialog, container, false);
        TextView tvTitle = root.findViewById(R.id.tv_title);
        TextView tvMessage = root.findViewById(R.id.tv_msg);
        TextView tvInfo = root.findViewById(R.id.tv_info);
        TextView tvNegative = root.findViewById(R.id.tv_negative);
        TextView tvNeutral = root.findViewById(R.id.tv_neutral);
        TextView tvPositive = root.findViewById(R.id.tv_positive);
        CheckBox checkBoxOption = root.findViewById(R.id.cb_option);

        tvMessage.setText(message);

        bindTitle(tvTitle);
        bindInfo(tvInfo);
        bindPositive(tvPositive);
        bindNegative(tvNegative);
        bindNeutral(tvNeutral);
        bindOption(checkBoxOption);

        // Scheduled on every view creation, so a recreated view restarts the full countdown.
        scheduleDismiss(dismissTime);

        // Stacks the buttons vertically and stretches each to the full row width.
        if (fullWidthButtons) {
            LinearLayout buttonList = root.findViewById(R.id.lyt_btn_list);
            buttonList.setOrientation(LinearLayout.VERTICAL);

            ViewGroup.LayoutParams p1 = tvPositive.getLayoutParams();
            ViewGroup.LayoutParams p2 = tvNegative.getLayoutParams();
            ViewGroup.LayoutParams p3 = tvNeutral.getLayoutParams();

            p1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p3.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        return root;
    }

    /**
     * Cancels the pending auto dismiss so it cannot fire a positive click after the user already
     * closed the dialog.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        cancelDismiss();
        super.onDismiss(dialog);
    }

    /**
     * Also cancelled on stop, so a backgrounded dialog does not auto dismiss; it is not
     * rescheduled until the view is created again.
     */
    @Override
    public void onStop() {
        cancelDismiss();
        super.onStop();
    }

    void setCheckedListener(OimAlertDialog.CheckedListener listener) {
        this.checkedListener = listener;
    }

    /**
     * Needs a context, so it must run from onCreate or later. A nonzero resource id overrides the
     * matching plain string.
     */
    private void applyParams(OimAlertDialog.DialogParams params) {
        Context context = requireContext();

        title = params.title;
        message = params.message;
        info = params.info;
        optionMessage = params.optionMessage;
        positiveText = params.positiveText;
        negativeText = params.negativeText;
        neutralText = params.neutralText;
        dismissTime = params.dismissTime;
        infoCopyable = params.infoCopyable;
        fullWidthButtons = params.fullWidthButtons;

        // if has text resource apply it
        if (params.titleRes != 0) {
            title = context.getString(params.titleRes);
        }

        if (params.messageRes != 0) {
            message = context.getString(params.messageRes);
        }

        if (params.infoRes != 0) {
            info = context.getString(params.infoRes);
        }

        if (params.optionMessageRes != 0) {
            optionMessage = context.getString(params.optionMessageRes);
        }

        if (params.positiveRes != 0) {
            positiveText = context.getString(params.positiveRes);
        }

        if (params.negativeRes != 0) {
            negativeText = context.getString(params.negativeRes);
        }

        if (params.neutralRes != 0) {
            neutralText = context.getString(params.neutralRes);
        }

        // positive is compulsory
        if (StringUtils.isBlank(positiveText)) {
            positiveText = getResources().getString(R.string.AlertDialog_OKButton);
        }
    }

    /**
     * Legacy path: info and the copy and full-width flags are never read here, so they stay at
     * their defaults.
     */
    private void readArguments(Bundle arguments) {
        title = arguments.getString(KEY_TITLE, null);
        message = arguments.getString(KEY_MESSAGE, null);
        optionMessage = arguments.getString(KEY_OPTION_MESSAGE, null);
        // The OK default applies only when the key is absent; a stored null or empty value is kept
        // as is.
        positiveText = arguments.getString(KEY_POSITIVE, getResources().getString(R.string.AlertDialog_OKButton));
        negativeText = arguments.getString(KEY_NEGATIVE, null);
        neutralText = arguments.getString(KEY_NEUTRAL, null);
        dismissTime = arguments.getInt(KEY_DISMISS_TIME, 0);
    }

    /**
     * The title view is left in its layout visibility when the title is empty.
     */
    private void bindTitle(TextView tvTitle) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    private void bindInfo(TextView tvInfo) {
        if (!TextUtils.isEmpty(info)) {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(info);

            if (infoCopyable) {
                Drawable drawableRight = AppCompatResources.getDrawable(tvInfo.getContext(), R.drawable.ic_copy);
                tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                tvInfo.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                // add a flag to show the info text as link
                tvInfo.setPaintFlags(tvInfo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }

            // Dismisses before calling back, so the callback may open another dialog without this
            // one still on screen.
            tvInfo.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                if (clickListener != null) {
                    clickListener.onInfoClick();
                }
            });
        }
    }

    private void bindPositive(TextView tvPositive) {
        tvPositive.setText(positiveText);
        tvPositive.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (clickListener != null) {
                clickListener.onPositiveClick();
            }
        });
    }

    private void bindNegative(TextView tvNegative) {
        // Unlike title and info, only null hides the button; an empty string still shows an empty,
        // clickable button.
        if (negativeText != null) {
            tvNegative.setText(negativeText);
            tvNegative.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                if (clickListener != null) {
                    clickListener.onNegativeClick();
                }
            });
        } else {
            tvNegative.setVisibility(View.GONE);
        }
    }

    private void bindNeutral(TextView tvNeutral) {
        if (neutralText != null) {
            tvNeutral.setText(neutralText);
            tvNeutral.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                if (clickListener != null) {
                    clickListener.onNeutralClick();
                }
            });
        } else {
            tvNeutral.setVisibility(View.GONE);
        }
    }

    /**
     * The checkbox is hidden for both null and empty text, and the listener is read when the box
     * is clicked, so it may be set after binding.
     */
    private void bindOption(CheckBox checkBoxOption) {
        if (!TextUtils.isEmpty(optionMessage)) {
            checkBoxOption.setText(optionMessage);
            checkBoxOption.setOnCheckedChangeListener((buttonView, isChecked) -> {
                OimAlertDialog.CheckedListener checkedListener = this.checkedListener;
                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(isChecked);
                }
            });
        } else {
            checkBoxOption.setVisibility(View.GONE);
        }
    }

    /**
     * The delay is in milliseconds; zero or negative means no auto dismiss.
     */
    private void scheduleDismiss(int dismissTime) {
        if (dismissTime > 0) {
            dismissHandler = new DismissHandler(this, clickListener);
            dismissHandler.sendEmptyMessageDelayed(DismissHandler.DISMISS_WHAT, dismissTime);
        }
    }

    private void cancelDismiss() {
        if (dismissHandler != null) {
            dismissHandler.removeMessages(DismissHandler.DISMISS_WHAT);
        }
    }

    /**
     * Runs on the main looper and holds the fragment weakly, so a pending message does not keep a
     * destroyed dialog alive.
     */
    static class DismissHandler extends Handler {
        static final int DISMISS_WHAT = 11;
        private DialogButtonClickListener listener;
        private WeakReference<DialogFragment> fragmentRef;

        private DismissHandler(DialogFragment fragment, DialogButtonClickListener listener) {
            super(Looper.getMainLooper());
            this.fragmentRef = new WeakReference<>(fragment);
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment is already collected, nothing happens, not even the positive
            // callback.
            if (msg.what == DISMISS_WHAT) {
                DialogFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss();

                    // we're just acting as if user press ok button
                    if (listener != null) {
                        listener.onPositiveClick();
                    }
                }
            }
        }
    }
}

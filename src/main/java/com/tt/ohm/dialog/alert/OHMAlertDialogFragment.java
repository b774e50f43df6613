package com.tt.ohm.dialog.alert;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.yakinbayi.NearbyOfficeActivity;

/**
 * This alert maps an action code to its text and button labels, and reports each button press to
 * the callback by putting a click_action string into the caller's Message.
 */
public class OHMAlertDialogFragment extends BaseAlertDialogFragment {
    public static final String TAG = "OHMAlertDialogFragment";

    /**
     * This overload stores no title, so getString("title") later returns null. The key names here
     * must match the ones read in onViewCreated.
     */
    public static OHMAlertDialogFragment newInstance(String content, int actionCode, Message message, boolean isCancelable) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("action_code", actionCode);
        bundle.putParcelable("message", message);
        bundle.putBoolean("cancelable", isCancelable);
        OHMAlertDialogFragment fragment = new OHMAlertDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This overload also carries a title, which is shown only for the action codes that make the
     * title visible.
     */
    public static OHMAlertDialogFragment newInstance(String title, String content, int actionCode, Message message, boolean isCancelable) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putInt("action_code", actionCode);
        bundle.putParcelable("message", message);
        bundle.putBoolean("cancelable", isCancelable);
        OHMAlertDialogFragment fragment = new OHMAlertDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alert_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("title");
        String content = getArguments().getString("content");
        int actionCode = getArguments().getInt("action_code");
        Message message = getArguments().getParcelable("message");
        // Cancelable defaults to false, so a missing flag leaves the dialog closable only through
        // its buttons.
        boolean isCancelable = getArguments().getBoolean("cancelable", false);
        setCancelable(isCancelable);
        LinearLayout linearlayout_dialog = (LinearLayout) view.findViewById(R.id.linearLayout_dialog);
        TextView pop_up_Title = (TextView) view.findViewById(R.id.pop_up_Title);
        // The title is hidden by default; only UYGULAMA_GUNCELLE and YENILIKLER make it visible.
        pop_up_Title.setVisibility(View.GONE);
        TextView messageText = (TextView) view.findViewById(R.id.pop_up_messageBox);
        Button okButton = (Button) view.findViewById(R.id.pop_up_tamamButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before any branch runs, so a click always closes it, and
                // state loss is tolerated if the host has already saved its state.
                dismissAllowingStateLoss();
                // Every okButton branch is skipped when no callback is set, including the
                // navigation and finish branches that never use the callback.
                if (callback != null) {
                    if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_HAZIR_MISINIZ_CAP) {
                        // This branch replaces the host with NearbyOfficeActivity and does not
                        // touch the callback or the message.
                        Intent intent = new Intent(getActivity(), NearbyOfficeActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                        // Passing 0, 0 after finish turns off the enter and exit animations for
                        // this switch.
                        getActivity().overridePendingTransition(0, 0);
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_CAPITAL_DEVAM) {
                        Bundle bundle = new Bundle();
                        bundle.putString("click_action", getString(R.string.guncelle_avea));
                        // When no Message was supplied, the bundle is dropped and the callback
                        // receives null, so receivers must handle a null argument.
                        if (message != null) {
                            message.setData(bundle);
                        }
                        callback.asInterface(message);
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_ONAY) {
                        // The host is finished only while AppConstants.isApplicationRunning is
                        // true; otherwise the click just closes the dialog.
                        if (AppConstants.isApplicationRunning) {
                            // The cast assumes this dialog is hosted by MenuPageActivity; any
                            // other host throws ClassCastException here.
                            MenuPageActivity menuActivity = (MenuPageActivity) getActivity();
                            if (menuActivity != null) {
                                menuActivity.finish();
                            }
                        }
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_NFC_TAMAM) {
                        Bundle bundle = new Bundle();
                        bundle.putString("click_action", getString(R.string.nfc_handler_tamam));
                        if (message != null) {
                            message.setData(bundle);
                        }
                        callback.asInterface(message);
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_OK) {
                        Bundle bundle = new Bundle();
                        // This is a literal rather than a string resource, so its value is the
                        // same in every locale, unlike the other click_action values.
                        bundle.putString("click_action", "ok");
                        if (message != null) {
                            message.setData(bundle);
                        }
                        callback.asInterface(message);
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_YENIDE_DENE) {
                        Bundle bundle = new Bundle();
                        bundle.putString("click_action", getString(R.string.yeniden_dene));
                        if (message != null) {
                            message.setData(bundle);
                        }
                        callback.asInterface(message);
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_TAMAM) {
                        // The click_action values are localized strings, so a receiver must
                        // compare them against the same resource and not a hard-coded text.
                        Bundle bundle = new Bundle();
                        bundle.putString("click_action", getString(R.string.tamam));
                        if (message != null) {
                            message.setData(bundle);
                            // Only TAMAM and ONAY_1 also overwrite message.what with the action
                            // code, replacing whatever the caller put there.
                            message.what = actionCode;
                        }
                        callback.asInterface(message);
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_EVET) {
                        Bundle bundle = new Bundle();
                        bundle.putString("click_action", getString(R.string.DIALOG_EVET));
                        if (message != null) {
                            message.setData(bundle);
                        }
                        callback.asInterface(message);
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_ONAY_1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("click_action", getString(R.string.DIALOG_Onay));
                        if (message != null) {
                            message.setData(bundle);
                            message.what = actionCode;
                        }
                        callback.asInterface(message);
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_UYGULAMA_GUNCELLE) {
                        Bundle bundle = new Bundle();
                        bundle.putString("click_action", getString(R.string.guncelle));
                        if (message != null) {
                            message.setData(bundle);
                        }
                        callback.asInterface(message);
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_LOCATION_NEAREST_POP_UP) {
                        Bundle bundle = new Bundle();
                        bundle.putString("click_action", getString(R.string.tamam));
                        if (message != null) {
                            message.setData(bundle);

                        }
                        callback.asInterface(message);
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_PAKET_DEGISTIR) {
                        Bundle bundle = new Bundle();
                        bundle.putString("click_action", getString(R.string.paket_degistir));
                        if (message != null) {
                            message.setData(bundle);

                        }
                        callback.asInterface(message);
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_HOS_GELDINIZ) {
                        Bundle bundle = new Bundle();
                        bundle.putString("click_action", getString(R.string.baslat));
                        if (message != null) {
                            message.setData(bundle);

                        }
                        callback.asInterface(message);
                    } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_HATA) {
                        Bundle bundle = new Bundle();
                        bundle.putString("click_action", getString(R.string.ara_444));
                        if (message != null) {
                            message.setData(bundle);

                        }
                        callback.cancel(message);
                    } else {
                        callback.asInterface(null);
                    }
                }
            }
        });
        Button vazgecButton = (Button) view.findViewById(R.id.pop_up_vazgecButton);
        // The cancel listener reads the same actionCode and message captured when the view was
        // created, so changing the arguments later has no effect.
        vazgecButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_CIKIS) {
                MenuPageActivity menuActivity = (MenuPageActivity) getActivity();
            } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_EVET) {
                Bundle bundle = new Bundle();
                bundle.putString("click_action", getString(R.string.DIALOG_HAYIR));
                if (message != null) {
                    message.setData(bundle);
                }
                callback.cancel(message);
            } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_CAPITAL_DEVAM) {
                Bundle bundle = new Bundle();
                bundle.putString("click_action", getString(R.string.iptalet));
                if (message != null) {
                    message.setData(bundle);
                }
                callback.cancel(message);
            } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_NFC_TAMAM) {
                Bundle bundle = new Bundle();
                bundle.putString("click_action", getString(R.string.nfc_handler_vazgec));
                if (message != null) {
                    message.setData(bundle);
                }
                callback.cancel(message);
            } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_OK) {
                Bundle bundle = new Bundle();
                // As with "ok" on the other button, this literal does not depend on the locale.
                bundle.putString("click_action", "cancel");
                if (message != null) {
                    message.setData(bundle);
                }
                callback.cancel(message);
            } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_YENIDE_DENE) {
                Bundle bundle = new Bundle();
                bundle.putString("click_action", getString(R.string.hemen_basvur));
                if (message != null) {
                    message.setData(bundle);
                }
                callback.cancel(message);
            } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_UYGULAMA_GUNCELLE) {
                Bundle bundle = new Bundle();
                bundle.putString("click_action", getString(R.string.vazgec));
                if (message != null) {
                    message.setData(bundle);
                }
                callback.cancel(message);
            } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_HATA) {
                Bundle bundle = new Bundle();
                bundle.putString("click_action", getString(R.string.tamam));
                if (message != null) {
                    message.setData(bundle);
                }
                callback.cancel(message);
            } else {
                callback.cancel(null);
            }
        });
        // The text and button setup below runs only once per view creation. Codes without a branch
        // leave the layout's default text and buttons, and content is not shown for them.
        if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_OPERATOR_DEGISTIR) {
            messageText.setText(content);
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_HAZIR_MISINIZ_CAP) {
            messageText.setText(content);
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_ONAY) {
            // ONAY, TELEFON_BAGLANTI_HATASI and ROAMINGDE_VAR ignore the passed content and show a
            // fixed string.
            messageText.setText(getString(R.string.teknik_ariza));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_YURTDISI_REDDI) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_UCRETSIZ_HAT_HATASI) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            okButton.setText(getString(R.string.DIALOG_Onay));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_TELEFON_BAGLANTI_HATASI) {
            messageText.setText(getString(R.string.internet_baglanti_hatasi));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_CIKIS) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.DIALOG_HAYIR));
            okButton.setText(getString(R.string.DIALOG_EVET));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_EVET) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.DIALOG_HAYIR));
            okButton.setText(getString(R.string.DIALOG_EVET));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_KONUM_AYAR) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.vazgecbuyuk));
            okButton.setText(getString(R.string.tamambuyuk));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_NFC_TAMAM) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.vazgecbuyuk));
            okButton.setText(getString(R.string.DIALOG_AYARLAR));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_NFC_KAPALI) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.vazgecbuyuk));
            okButton.setText(getString(R.string.DIALOG_HATIRLAT));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_SILENT) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.vazgecbuyuk));
            okButton.setText(getString(R.string.tamambuyuk));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_TELEFON) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.DIALOG_IPTAL));
            okButton.setText(getString(R.string.DIALOG_ARA));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_ISLEM_IPTAL_CAP) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.iptalet));
            okButton.setText(getString(R.string.tamambuyuk));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_CAPITAL_DEVAM) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.iptalet));
            okButton.setText(getString(R.string.guncelle_avea));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_UYGULAMA_GUNCELLE) {
            pop_up_Title.setVisibility(View.VISIBLE);
            // The title comes only from the five-argument newInstance; with the four-argument one
            // it is null.
            pop_up_Title.setText(title);
            pop_up_Title.setTypeface(pop_up_Title.getTypeface(), Typeface.BOLD);
            messageText.setText(content);
            okButton.setText(getString(R.string.guncelle));
            // A non-cancelable update prompt gets no cancel button, leaving update as the only
            // choice.
            if (isCancelable) {
                vazgecButton.setVisibility(View.VISIBLE);
                vazgecButton.setText(getString(R.string.vazgecbuyuk));
            }
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_YENILIKLER) {
            pop_up_Title.setVisibility(View.VISIBLE);
            pop_up_Title.setText(getString(R.string.yenilikler));
            // The layout params object is changed in place before the first layout pass, so the
            // new height takes effect when the dialog is first measured.
            ViewGroup.LayoutParams params = linearlayout_dialog.getLayoutParams();
            // Long release notes cap the dialog height. For example, with mContainerHeight 1600
            // and content of 900 characters, the height becomes 1250; content of 850 characters or
            // fewer keeps the layout's own height.
            if (!TextUtils.isEmpty(content) && content.length() > 850) {
                params.height = MenuPageActivity.mContainerHeight - 350;
            }
            messageText.setText(content);
            messageText.setGravity(Gravity.START);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.tamam));
            okButton.setText(getString(R.string.puanla));
            okButton.setBackgroundResource(R.color.newgreen_for_buttons);

        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_CAPITAL_RESET) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.capitalVazgec));
            okButton.setText(getString(R.string.capitalDevam));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_ROAMINGDE_VAR) {
            messageText.setText(getString(R.string.gorusme_detay_yok));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_ROAMING_UYARI2) {
            messageText.setText(content);
            okButton.setText(getString(R.string.capitalDevam));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_TAMAM) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.GONE);
            okButton.setText(getString(R.string.tamam));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_ONAY_1) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.vazgec));
            okButton.setText(getString(R.string.DIALOG_Onay));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_OK) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.vazgecbuyuk));
            okButton.setText(getString(R.string.DIALOG_AYARLAR));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_YENIDE_DENE) {
            messageText.setText(content);
            okButton.setVisibility(View.VISIBLE);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.hemen_basvur));
            okButton.setText(getString(R.string.yeniden_dene));

        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_LOCATION_NEAREST_POP_UP) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.GONE);
            okButton.setText(getString(R.string.tamam));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_PAKET_DEGISTIR) {
            messageText.setText(content);
            okButton.setVisibility(View.VISIBLE);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.vazgec));
            okButton.setText(getString(R.string.paket_degistir));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_HOS_GELDINIZ) {
            messageText.setText(content);
            okButton.setVisibility(View.VISIBLE);
            okButton.setText(getString(R.string.baslat));
        } else if (actionCode == ActionCodes.ALERT_DIALOG_ACTION_HATA) {
            messageText.setText(content);
            vazgecButton.setVisibility(View.VISIBLE);
            vazgecButton.setText(getString(R.string.tamam));
            okButton.setText(getString(R.string.ara_444));
            vazgecButton.setText(getString(R.string.tamam));
        }
    }
}

/*
 * Shows one help question and its answer. The pair is chosen by the static Type_faq string, which
 * HelpSupportFragment sets just before asking the activity to show this fragment.
 */
package com.altevan.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FAQFragment extends Fragment {

    /**
     * Shared by all instances and kept from one view to the next, so it must be set before
     * onCreateView runs. Values "1" to "6" pick a pair of strings; any other value leaves both
     * TextViews with their layout text.
     */
    public static String Type_faq="1";

    @BindView(R.id.fquestion)
    TextView fquestion;
    @BindView(R.id.reponse_faq)
    TextView reponse_faq;


    private Context context;

    public static FAQFragment newInstance() {
        return new FAQFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.bind(this, view);


        //Check Type_faq
        if (Type_faq.equals("1")){
            fquestion.setText(getResources().getString(R.string.verify_registration_vehicule));
            reponse_faq.setText(getResources().getString(R.string.r_verify_registration_vehicule));
        }else if (Type_faq.equals("2")){
            fquestion.setText(getResources().getString(R.string.follow_permis));
            reponse_faq.setText(getResources().getString(R.string.r_follow_permis));
        }else if (Type_faq.equals("3")){
            fquestion.setText(getResources().getString(R.string.notification_received));
            reponse_faq.setText(getResources().getString(R.string.r_notification_received));
        }else if (Type_faq.equals("4")){
            fquestion.setText(getResources().getString(R.string.send_application_error));
            reponse_faq.setText(getResources().getString(R.string.r_send_application_error));
        }else if (Type_faq.equals("5")){
            fquestion.setText(getResources().getString(R.string.manage_alert));
            reponse_faq.setText(getResources().getString(R.string.r_manage_alert));
        }else if (Type_faq.equals("6")){
            fquestion.setText(getResources().getString(R.string.circulation_alert));
            reponse_faq.setText(getResources().getString(R.string.r_circulation_alert));
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attached context for as long as the fragment is attached.
        this.context = context;
    }
}

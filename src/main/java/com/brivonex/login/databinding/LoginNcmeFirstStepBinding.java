/*
 * Binds the first-step form layout: a NestedScrollView root holding two EditTexts and eight
 * TextViews. inflate creates the tree and passes it to bind, which resolves all ten children by id
 * in field order. bind either returns a binding with every field non-null or throws
 * NullPointerException carrying the resource name of the first missing id. Instances expose the
 * views through public final fields and the root through getRoot or getRootView.
 */
package com.brivonex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brivonex.login.R;

public final class LoginNcmeFirstStepBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final EditText etIdCard;
    public final EditText etName;
    /**
     * Declared as a TextView, so the view under iv_id_card_type must be a TextView or a subclass
     * of it for bind to succeed.
     */
    public final TextView ivIdCardType;
    public final TextView tvCity;
    public final TextView tvCompany;
    public final TextView tvIsFromBasicLevel;
    public final TextView tvJob;
    public final TextView tvJobTitle;
    public final TextView tvNext;
    public final TextView tvSubject;

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    private LoginNcmeFirstStepBinding(NestedScrollView rootView, EditText etIdCard, EditText etName,
            TextView ivIdCardType, TextView tvCity, TextView tvCompany, TextView tvIsFromBasicLevel,
            TextView tvJob, TextView tvJobTitle, TextView tvNext, TextView tvSubject) {
        this.rootView = rootView;
        this.etIdCard = etIdCard;
        this.etName = etName;
        this.ivIdCardType = ivIdCardType;
        this.tvCity = tvCity;
        this.tvCompany = tvCompany;
        this.tvIsFromBasicLevel = tvIsFromBasicLevel;
        this.tvJob = tvJob;
        this.tvJobTitle = tvJobTitle;
        this.tvNext = tvNext;
        this.tvSubject = tvSubject;
    }

    /**
     * Returns the same NestedScrollView as getRoot.
     */
    public NestedScrollView getRootView() {
        return rootView;
    }

    public static LoginNcmeFirstStepBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginNcmeFirstStepBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // A supplied parent only shapes layout params here; the explicit addView below attaches
        // the root, and a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.login_ncme_first_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginNcmeFirstStepBinding bind(View rootView) {
        // Each missing child view breaks out with its id to the error below.
        int id;
        // Each step overwrites id before its lookup, so at the break id names the missing view:
        // with et_id_card and et_name found but iv_id_card_type absent, the message names
        // iv_id_card_type and seven lookups are skipped.
        missingId: {
            id = R.id.et_id_card;
            EditText etIdCard = rootView.findViewById(id);
            if (etIdCard == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.iv_id_card_type;
            TextView ivIdCardType = rootView.findViewById(id);
            if (ivIdCardType == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = rootView.findViewById(id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_company;
            TextView tvCompany = rootView.findViewById(id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tv_is_from_basic_level;
            TextView tvIsFromBasicLevel = rootView.findViewById(id);
            if (tvIsFromBasicLevel == null) {
                break missingId;
            }

            id = R.id.tv_job;
            TextView tvJob = rootView.findViewById(id);
            if (tvJob == null) {
                break missingId;
            }

            id = R.id.tv_job_title;
            TextView tvJobTitle = rootView.findViewById(id);
            if (tvJobTitle == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_subject;
            TextView tvSubject = rootView.findViewById(id);
            if (tvSubject == null) {
                break missingId;
            }

            // The root must be a NestedScrollView for this cast; any other root type throws
            // ClassCastException even when all ten children exist.
            return new LoginNcmeFirstStepBinding((NestedScrollView) rootView, etIdCard, etName, ivIdCardType, tvCity, tvCompany, tvIsFromBasicLevel, tvJob, tvJobTitle, tvNext, tvSubject);
        }
        // getResourceName turns the numeric id into its package:type/name form, which becomes the
        // message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

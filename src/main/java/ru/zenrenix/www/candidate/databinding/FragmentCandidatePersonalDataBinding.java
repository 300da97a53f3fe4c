/*
 * Binds the candidate personal-data form to typed fields. inflate expands
 * R.layout.fragment_candidate_personal_data and passes the root to bind. bind resolves eighteen
 * child views by id in a fixed order and hands them to the private constructor. The fields pair
 * six TextInputEditText inputs and an AutoCompleteTextView with seven TextInputLayout wrappers,
 * and add a gender RadioGroup with two AppCompatRadioButtons and a LinearLayout container. If any
 * id is absent, binding stops with a NullPointerException naming that id; otherwise callers use
 * the public final fields and getRoot.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.candidate.R;

public final class FragmentCandidatePersonalDataBinding implements ViewBinding {
    /**
     * Private, and reachable only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both radio buttons are bound as well as groupGender, so callers can read or set the choice
     * through the group or through each button directly.
     */
    @NonNull
    public final AppCompatRadioButton buttonFemale;

    @NonNull
    public final AppCompatRadioButton buttonMale;

    @NonNull
    public final TextInputEditText editAddress;

    @NonNull
    public final TextInputEditText editBirthdate;

    /**
     * Typed as a plain AutoCompleteTextView, unlike the TextInputEditText fields, so callers get
     * the auto-complete API on it. The view with edit_city must really be of that class or bind
     * fails when assigning it.
     */
    @NonNull
    public final AutoCompleteTextView editCity;

    @NonNull
    public final TextInputEditText editInn;

    @NonNull
    public final TextInputEditText editInsuranceNumber;

    @NonNull
    public final TextInputEditText editName;

    @NonNull
    public final TextInputEditText editPhone;

    @NonNull
    public final RadioGroup groupGender;

    @NonNull
    public final TextInputLayout layoutAddress;

    @NonNull
    public final TextInputLayout layoutBirthdate;

    /**
     * Bound as a required LinearLayout like the rest, so removing this id from the layout makes
     * bind throw even if no caller uses the field.
     */
    @NonNull
    public final LinearLayout layoutBirthdateGender;

    @NonNull
    public final TextInputLayout layoutCity;

    @NonNull
    public final TextInputLayout layoutInn;

    @NonNull
    public final TextInputLayout layoutInsuranceNumber;

    @NonNull
    public final TextInputLayout layoutName;

    @NonNull
    public final TextInputLayout layoutPhone;

    /**
     * Private, with eighteen widget parameters in the same order bind resolves them. Six
     * parameters share TextInputEditText and seven share TextInputLayout. Swapping two of the same
     * type still compiles but wires the wrong widget to a field, so call and parameter order must
     * match.
     */
    private FragmentCandidatePersonalDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatRadioButton buttonFemale,
            @NonNull AppCompatRadioButton buttonMale,
            @NonNull TextInputEditText editAddress, @NonNull TextInputEditText editBirthdate,
            @NonNull AutoCompleteTextView editCity, @NonNull TextInputEditText editInn,
            @NonNull TextInputEditText editInsuranceNumber, @NonNull TextInputEditText editName,
            @NonNull TextInputEditText editPhone, @NonNull RadioGroup groupGender,
            @NonNull TextInputLayout layoutAddress, @NonNull TextInputLayout layoutBirthdate,
            @NonNull LinearLayout layoutBirthdateGender, @NonNull TextInputLayout layoutCity,
            @NonNull TextInputLayout layoutInn, @NonNull TextInputLayout layoutInsuranceNumber,
            @NonNull TextInputLayout layoutName, @NonNull TextInputLayout layoutPhone) {
        this.rootView = rootView;
        this.buttonFemale = buttonFemale;
        this.buttonMale = buttonMale;
        this.editAddress = editAddress;
        this.editBirthdate = editBirthdate;
        this.editCity = editCity;
        this.editInn = editInn;
        this.editInsuranceNumber = editInsuranceNumber;
        this.editName = editName;
        this.editPhone = editPhone;
        this.groupGender = groupGender;
        this.layoutAddress = layoutAddress;
        this.layoutBirthdate = layoutBirthdate;
        this.layoutBirthdateGender = layoutBirthdateGender;
        this.layoutCity = layoutCity;
        this.layoutInn = layoutInn;
        this.layoutInsuranceNumber = layoutInsuranceNumber;
        this.layoutName = layoutName;
        this.layoutPhone = layoutPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static FragmentCandidatePersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no container supplies LayoutParams for the root, and false keeps it
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCandidatePersonalDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's root instead of the parent;
        // parent still supplies LayoutParams, and attaching happens by hand below.
        View root = inflater.inflate(R.layout.fragment_candidate_personal_data, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent; with attachToParent false the parent may be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCandidatePersonalDataBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw at its end, skipping
        // the return. The lookups run in this order, so only the first missing id is reported. For
        // example, with edit_city and layout_phone both absent, the message names edit_city.
        missingId: {
            id = R.id.button_female;
            // The generic lookup result is assigned to the declared type, so a view with this id
            // of a different class throws ClassCastException here rather than the missing-view
            // error.
            AppCompatRadioButton buttonFemale = ViewBindings.findChildViewById(rootView, id);
            if (buttonFemale == null) {
                break missingId;
            }

            id = R.id.button_male;
            AppCompatRadioButton buttonMale = ViewBindings.findChildViewById(rootView, id);
            if (buttonMale == null) {
                break missingId;
            }

            id = R.id.edit_address;
            TextInputEditText editAddress = ViewBindings.findChildViewById(rootView, id);
            if (editAddress == null) {
                break missingId;
            }

            id = R.id.edit_birthdate;
            TextInputEditText editBirthdate = ViewBindings.findChildViewById(rootView, id);
            if (editBirthdate == null) {
                break missingId;
            }

            id = R.id.edit_city;
            AutoCompleteTextView editCity = ViewBindings.findChildViewById(rootView, id);
            if (editCity == null) {
                break missingId;
            }

            id = R.id.edit_inn;
            TextInputEditText editInn = ViewBindings.findChildViewById(rootView, id);
            if (editInn == null) {
                break missingId;
            }

            id = R.id.edit_insurance_number;
            TextInputEditText editInsuranceNumber = ViewBindings.findChildViewById(rootView, id);
            if (editInsuranceNumber == null) {
                break missingId;
            }

            id = R.id.edit_name;
            TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            TextInputEditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.group_gender;
            RadioGroup groupGender = ViewBindings.findChildViewById(rootView, id);
            if (groupGender == null) {
                break missingId;
            }

            id = R.id.layout_address;
            TextInputLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.layout_birthdate;
            TextInputLayout layoutBirthdate = ViewBindings.findChildViewById(rootView, id);
            if (layoutBirthdate == null) {
                break missingId;
            }

            id = R.id.layout_birthdate_gender;
            LinearLayout layoutBirthdateGender = ViewBindings.findChildViewById(rootView, id);
            if (layoutBirthdateGender == null) {
                break missingId;
            }

            id = R.id.layout_city;
            TextInputLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
            if (layoutCity == null) {
                break missingId;
            }

            id = R.id.layout_inn;
            TextInputLayout layoutInn = ViewBindings.findChildViewById(rootView, id);
            if (layoutInn == null) {
                break missingId;
            }

            id = R.id.layout_insurance_number;
            TextInputLayout layoutInsuranceNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutInsuranceNumber == null) {
                break missingId;
            }

            id = R.id.layout_name;
            TextInputLayout layoutName = ViewBindings.findChildViewById(rootView, id);
            if (layoutName == null) {
                break missingId;
            }

            id = R.id.layout_phone;
            TextInputLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhone == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups found their views. The root must be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentCandidatePersonalDataBinding((ConstraintLayout) rootView,
                    buttonFemale,
                    buttonMale,
                    editAddress, editBirthdate, editCity, editInn, editInsuranceNumber, editName,
                    editPhone, groupGender,
                    layoutAddress, layoutBirthdate, layoutBirthdateGender, layoutCity, layoutInn,
                    layoutInsuranceNumber,
                    layoutName, layoutPhone);
        }
        // Converts the int id of the first missing view into its resource name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the twenty views of the hhds_form_kaoqin layout, whose root must be a
 * LinearLayout. inflate builds the layout and passes its root to bind, which fetches every child
 * by id in alphabetical order of the ids and throws on the first absent one, naming it by resource
 * name. The views form aftemoon and moring sign-in and sign-out groups, each made of a TextView, a
 * CheckBox and a LinearLayout, plus a separate remark field, image view, locate view, submit
 * button and sign_in_time view. No logic runs beyond the lookups; callers read and wire the public
 * fields.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;

public final class HhdsFormKaoqinBinding implements ViewBinding {
    /**
     * Private root of the inflated layout; getRoot is the only way out, typed as the LinearLayout
     * the cast in bind requires.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The aftemoon sign-in group is four separately looked-up views: a TextView, a CheckBox, a
     * LinearLayout and a _time TextView. The aftemoon sign-out fields below follow the same
     * four-part pattern.
     */
    @NonNull
    public final TextView aftemoonSignIn;

    @NonNull
    public final CheckBox aftemoonSignInCheck;

    @NonNull
    public final LinearLayout aftemoonSignInLayout;

    @NonNull
    public final TextView aftemoonSignInTime;

    @NonNull
    public final TextView aftemoonSignOut;

    @NonNull
    public final CheckBox aftemoonSignOutCheck;

    @NonNull
    public final LinearLayout aftemoonSignOutLayout;

    @NonNull
    public final TextView aftemoonSignOutTime;

    @NonNull
    public final Button btnSubmit;

    /**
     * Typed as ImageOperateView, so the view carrying kaoqin_image must be of that type for bind
     * to succeed.
     */
    @NonNull
    public final ImageOperateView kaoqinImage;

    @NonNull
    public final MyLocateFrameView locateview;

    /**
     * The moring sign-in group has a TextView, a CheckBox and a LinearLayout but no _time view of
     * its own; the moring sign-out group that follows has all four.
     */
    @NonNull
    public final TextView moringSignIn;

    @NonNull
    public final CheckBox moringSignInCheck;

    @NonNull
    public final LinearLayout moringSignInLayout;

    @NonNull
    public final TextView moringSignOut;

    @NonNull
    public final CheckBox moringSignOutCheck;

    @NonNull
    public final LinearLayout moringSignOutLayout;

    @NonNull
    public final TextView moringSignOutTime;

    @NonNull
    public final EditText remark;

    /**
     * Looked up last and kept apart from the aftemoon and moring groups; nothing in this class
     * ties it to either of them.
     */
    @NonNull
    public final TextView signInTime;

    /**
     * Arguments follow the same alphabetical order that bind uses for its lookups; adding a view
     * means keeping the field, this signature and the call in bind in step.
     */
    private HhdsFormKaoqinBinding(@NonNull LinearLayout rootView, @NonNull TextView aftemoonSignIn,
            @NonNull CheckBox aftemoonSignInCheck, @NonNull LinearLayout aftemoonSignInLayout,
            @NonNull TextView aftemoonSignInTime, @NonNull TextView aftemoonSignOut,
            @NonNull CheckBox aftemoonSignOutCheck, @NonNull LinearLayout aftemoonSignOutLayout,
            @NonNull TextView aftemoonSignOutTime, @NonNull Button btnSubmit,
            @NonNull ImageOperateView kaoqinImage, @NonNull MyLocateFrameView locateview,
            @NonNull TextView moringSignIn, @NonNull CheckBox moringSignInCheck,
            @NonNull LinearLayout moringSignInLayout, @NonNull TextView moringSignOut,
            @NonNull CheckBox moringSignOutCheck, @NonNull LinearLayout moringSignOutLayout,
            @NonNull TextView moringSignOutTime, @NonNull EditText remark,
            @NonNull TextView signInTime) {
        this.rootView = rootView;
        this.aftemoonSignIn = aftemoonSignIn;
        this.aftemoonSignInCheck = aftemoonSignInCheck;
        this.aftemoonSignInLayout = aftemoonSignInLayout;
        this.aftemoonSignInTime = aftemoonSignInTime;
        this.aftemoonSignOut = aftemoonSignOut;
        this.aftemoonSignOutCheck = aftemoonSignOutCheck;
        this.aftemoonSignOutLayout = aftemoonSignOutLayout;
        this.aftemoonSignOutTime = aftemoonSignOutTime;
        this.btnSubmit = btnSubmit;
        this.kaoqinImage = kaoqinImage;
        this.locateview = locateview;
        this.moringSignIn = moringSignIn;
        this.moringSignInCheck = moringSignInCheck;
        this.moringSignInLayout = moringSignInLayout;
        this.moringSignOut = moringSignOut;
        this.moringSignOutCheck = moringSignOutCheck;
        this.moringSignOutLayout = moringSignOutLayout;
        this.moringSignOutTime = moringSignOutTime;
        this.remark = remark;
        this.signInTime = signInTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HhdsFormKaoqinBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no LayoutParams from a container, and the returned
        // binding's root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhdsFormKaoqinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the inflater can build LayoutParams for the root; attaching is
        // done by addView just below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.hhds_form_kaoqin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhdsFormKaoqinBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.aftemoon_sign_in;
            TextView aftemoonSignIn = ViewBindings.findChildViewById(rootView, id);
            if (aftemoonSignIn == null) {
                break missingId;
            }

            id = R.id.aftemoon_sign_in_check;
            CheckBox aftemoonSignInCheck = ViewBindings.findChildViewById(rootView, id);
            if (aftemoonSignInCheck == null) {
                break missingId;
            }

            id = R.id.aftemoon_sign_in_layout;
            LinearLayout aftemoonSignInLayout = ViewBindings.findChildViewById(rootView, id);
            if (aftemoonSignInLayout == null) {
                break missingId;
            }

            id = R.id.aftemoon_sign_in_time;
            TextView aftemoonSignInTime = ViewBindings.findChildViewById(rootView, id);
            if (aftemoonSignInTime == null) {
                break missingId;
            }

            id = R.id.aftemoon_sign_out;
            TextView aftemoonSignOut = ViewBindings.findChildViewById(rootView, id);
            if (aftemoonSignOut == null) {
                break missingId;
            }

            id = R.id.aftemoon_sign_out_check;
            CheckBox aftemoonSignOutCheck = ViewBindings.findChildViewById(rootView, id);
            if (aftemoonSignOutCheck == null) {
                break missingId;
            }

            id = R.id.aftemoon_sign_out_layout;
            LinearLayout aftemoonSignOutLayout = ViewBindings.findChildViewById(rootView, id);
            if (aftemoonSignOutLayout == null) {
                break missingId;
            }

            id = R.id.aftemoon_sign_out_time;
            TextView aftemoonSignOutTime = ViewBindings.findChildViewById(rootView, id);
            if (aftemoonSignOutTime == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.kaoqin_image;
            // findChildViewById is generic, so the result is cast to ImageOperateView at this
            // assignment; a view with this id of another type throws ClassCastException rather
            // than breaking out to the missing-view message.
            ImageOperateView kaoqinImage = ViewBindings.findChildViewById(rootView, id);
            if (kaoqinImage == null) {
                break missingId;
            }

            id = R.id.locateview;
            // The same generic cast applies here: the view with id locateview must be a
            // MyLocateFrameView.
            MyLocateFrameView locateview = ViewBindings.findChildViewById(rootView, id);
            if (locateview == null) {
                break missingId;
            }

            id = R.id.moring_sign_in;
            TextView moringSignIn = ViewBindings.findChildViewById(rootView, id);
            if (moringSignIn == null) {
                break missingId;
            }

            id = R.id.moring_sign_in_check;
            CheckBox moringSignInCheck = ViewBindings.findChildViewById(rootView, id);
            if (moringSignInCheck == null) {
                break missingId;
            }

            id = R.id.moring_sign_in_layout;
            LinearLayout moringSignInLayout = ViewBindings.findChildViewById(rootView, id);
            if (moringSignInLayout == null) {
                break missingId;
            }

            id = R.id.moring_sign_out;
            TextView moringSignOut = ViewBindings.findChildViewById(rootView, id);
            if (moringSignOut == null) {
                break missingId;
            }

            id = R.id.moring_sign_out_check;
            CheckBox moringSignOutCheck = ViewBindings.findChildViewById(rootView, id);
            if (moringSignOutCheck == null) {
                break missingId;
            }

            id = R.id.moring_sign_out_layout;
            LinearLayout moringSignOutLayout = ViewBindings.findChildViewById(rootView, id);
            if (moringSignOutLayout == null) {
                break missingId;
            }

            id = R.id.moring_sign_out_time;
            TextView moringSignOutTime = ViewBindings.findChildViewById(rootView, id);
            if (moringSignOutTime == null) {
                break missingId;
            }

            id = R.id.remark;
            EditText remark = ViewBindings.findChildViewById(rootView, id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.sign_in_time;
            TextView signInTime = ViewBindings.findChildViewById(rootView, id);
            if (signInTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even when all
            // twenty children were found.
            return new HhdsFormKaoqinBinding((LinearLayout) rootView, aftemoonSignIn,
                    aftemoonSignInCheck, aftemoonSignInLayout, aftemoonSignInTime, aftemoonSignOut,
                    aftemoonSignOutCheck, aftemoonSignOutLayout, aftemoonSignOutTime, btnSubmit,
                    kaoqinImage, locateview, moringSignIn, moringSignInCheck, moringSignInLayout,
                    moringSignOut, moringSignOutCheck, moringSignOutLayout, moringSignOutTime,
                    remark, signInTime);
        }
        // getResourceName maps the stored id to its package:type/entry name, so the error says
        // which view was missing rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wires the update screen's views into a PlaneSystemUpdateActivity. bind looks up each required
 * view in the source by id, casts it into the matching field of the target, and attaches a click
 * listener to the back and update buttons. It returns a Binding that keeps the target and both
 * button views, so that unbind can later detach the listeners and null every field bind filled;
 * each Binding can be unbound only once.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class PlaneSystemUpdateActivity$$ViewBinder<T extends PlaneSystemUpdateActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The Binding is created first so that each button view can be recorded on it as soon as
        // its listener is attached.
        Binding<T> binding = createUnbinder(target);

        View view;
        // The third argument only describes the lookup; the library uses it in the error it raises
        // when the id is not found in the source.
        view = finder.findRequiredView(source, R.id.iBtn_of_back, "field 'iBtnOfBack' and method 'onClick'");
        target.iBtnOfBack = finder.castView(view, R.id.iBtn_of_back, "field 'iBtnOfBack'");
        // Kept on the binding so that releaseViews can clear the listener on the view itself
        // instead of reaching it through the target field.
        binding.backButtonView = view;
        // Each button gets its own listener instance, built with both this binder and the target.
        view.setOnClickListener(new PlaneUpdateFirstClickListener(
                this, target));

        target.bgOfNewSystem = finder.castView(finder.findRequiredView(source, R.id.bg_of_new_system, "field 'bgOfNewSystem'"), R.id.bg_of_new_system, "field 'bgOfNewSystem'");
        target.tvOfCurrentVersionValue = finder.castView(finder.findRequiredView(source, R.id.tv_of_current_version_value, "field 'tvOfCurrentVersionValue'"), R.id.tv_of_current_version_value, "field 'tvOfCurrentVersionValue'");
        target.tvOfNewVersionValue = finder.castView(finder.findRequiredView(source, R.id.tv_of_new_version_value, "field 'tvOfNewVersionValue'"), R.id.tv_of_new_version_value, "field 'tvOfNewVersionValue'");

        view = finder.findRequiredView(source, R.id.iBtn_of_update_plane_system, "field 'iBtnOfUpdatePlaneSystem' and method 'onClick'");
        target.iBtnOfUpdatePlaneSystem = finder.castView(view, R.id.iBtn_of_update_plane_system, "field 'iBtnOfUpdatePlaneSystem'");
        binding.updateButtonView = view;
        view.setOnClickListener(new PlaneUpdateSecondClickListener(
                this, target));

        target.activityPlaneSystemUpdate = finder.castView(finder.findRequiredView(source, R.id.activity_plane_system_update, "field 'activityPlaneSystemUpdate'"), R.id.activity_plane_system_update, "field 'activityPlaneSystemUpdate'");
        target.pbOfFileUpload = finder.castView(finder.findRequiredView(source, R.id.pb_of_file_upload, "field 'pbOfFileUpload'"), R.id.pb_of_file_upload, "field 'pbOfFileUpload'");

        return binding;
    }

    protected Binding<T> createUnbinder(T target) {
        return new Binding<T>(target);
    }

    protected static class Binding<T extends PlaneSystemUpdateActivity> implements Unbinder {
        private T target;

        View backButtonView;
        View updateButtonView;

        protected Binding(T target) {
            this.target = target;
        }

        /**
         * Both listeners are cleared before the fields are nulled, so the views no longer refer to
         * listener objects that were built with the target.
         */
        protected void releaseViews(T target) {
            backButtonView.setOnClickListener(null);
            target.iBtnOfBack = null;
            target.bgOfNewSystem = null;
            target.tvOfCurrentVersionValue = null;
            target.tvOfNewVersionValue = null;
            updateButtonView.setOnClickListener(null);
            target.iBtnOfUpdatePlaneSystem = null;
            target.activityPlaneSystemUpdate = null;
            target.pbOfFileUpload = null;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }
    }
}

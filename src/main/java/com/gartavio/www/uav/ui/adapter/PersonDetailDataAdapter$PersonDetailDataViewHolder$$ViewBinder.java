/*
 * Binds the ten views of a PersonDetailDataAdapter row (a background layout, seven text views and
 * two image views) by resource ID into the holder's fields, and returns an unbinder that nulls all
 * ten again. bind looks up each view as required and casts it to the field's type. unbind clears
 * the fields through unbindViews and then drops its target, so it can run only once.
 */
package com.gartavio.www.uav.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gartavio.www.uav.R;

public class PersonDetailDataAdapter$PersonDetailDataViewHolder$$ViewBinder<T extends PersonDetailDataAdapter.PersonDetailDataViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can supply one that
    // clears more fields.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Each pair finds a required view by ID and casts it, and the quoted field name labels any
    // error ButterKnife raises for that view.
    view = finder.findRequiredView(source, R.id.rl_of_bg, "field 'rlOfBg'");
    target.rlOfBg = (RelativeLayout) finder.castView(view, R.id.rl_of_bg, "field 'rlOfBg'");
    view = finder.findRequiredView(source, R.id.tv_of_month, "field 'tvOfMonth'");
    target.tvOfMonth = (TextView) finder.castView(view, R.id.tv_of_month, "field 'tvOfMonth'");
    view = finder.findRequiredView(source, R.id.tv_of_day, "field 'tvOfDay'");
    target.tvOfDay = (TextView) finder.castView(view, R.id.tv_of_day, "field 'tvOfDay'");
    view = finder.findRequiredView(source, R.id.tv_of_distance, "field 'tvOfDistance'");
    target.tvOfDistance = (TextView) finder.castView(view, R.id.tv_of_distance, "field 'tvOfDistance'");
    view = finder.findRequiredView(source, R.id.tv_of_height, "field 'tvOfHeight'");
    target.tvOfHeight = (TextView) finder.castView(view, R.id.tv_of_height, "field 'tvOfHeight'");
    view = finder.findRequiredView(source, R.id.tv_of_time, "field 'tvOfTime'");
    target.tvOfTime = (TextView) finder.castView(view, R.id.tv_of_time, "field 'tvOfTime'");
    view = finder.findRequiredView(source, R.id.iv_of_picture, "field 'ivOfPicture'");
    target.ivOfPicture = (ImageView) finder.castView(view, R.id.iv_of_picture, "field 'ivOfPicture'");
    view = finder.findRequiredView(source, R.id.tv_of_picture_number, "field 'tvOfPictureNumber'");
    target.tvOfPictureNumber = (TextView) finder.castView(view, R.id.tv_of_picture_number, "field 'tvOfPictureNumber'");
    view = finder.findRequiredView(source, R.id.iv_of_video, "field 'ivOfVideo'");
    target.ivOfVideo = (ImageView) finder.castView(view, R.id.iv_of_video, "field 'ivOfVideo'");
    view = finder.findRequiredView(source, R.id.tv_of_video_number, "field 'tvOfVideoNumber'");
    target.tvOfVideoNumber = (TextView) finder.castView(view, R.id.tv_of_video_number, "field 'tvOfVideoNumber'");
    // The returned unbinder is the only handle for clearing these ten fields later.
    return unbinder;
  }

  protected PersonDetailDataViewHolderUnbinder<T> createUnbinder(T target) {
    return new PersonDetailDataViewHolderUnbinder<T>(target);
  }

  protected static class PersonDetailDataViewHolderUnbinder<T extends PersonDetailDataAdapter.PersonDetailDataViewHolder> implements Unbinder {
    private T target;

    protected PersonDetailDataViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the fields were already cleared, so a repeated unbind throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears the same ten fields that bind assigned, in the same order, leaving the holder with no
     * view references.
     */
    protected void unbindViews(T target) {
      target.rlOfBg = null;
      target.tvOfMonth = null;
      target.tvOfDay = null;
      target.tvOfDistance = null;
      target.tvOfHeight = null;
      target.tvOfTime = null;
      target.ivOfPicture = null;
      target.tvOfPictureNumber = null;
      target.ivOfVideo = null;
      target.tvOfVideoNumber = null;
    }
  }
}

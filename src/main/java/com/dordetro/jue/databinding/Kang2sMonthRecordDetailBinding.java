/*
 * Binds layout R.layout.kang2s_month_record_detail to typed fields: a LinearLayout root plus
 * sixteen child views, including a Toolbar from com.app.base.ui.view, a NestedScrollView, an
 * AnnularChartView and a SlideBeiZeErLineChartView. Callers inflate through either inflate
 * overload, which ends in bind, or pass an existing root to bind. bind resolves the sixteen ids in
 * a fixed order and throws a NullPointerException naming the first one absent. Only a complete set
 * of views reaches the private constructor, so each public field of an instance is non-null and
 * final.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.Toolbar;
import com.dordetro.health2.R;
import com.dordetro.jue.ui.sleep.views.AnnularChartView;
import com.dordetro.jue.ui.sleep.views.SlideBeiZeErLineChartView;

public final class Kang2sMonthRecordDetailBinding implements ViewBinding {
  /**
   * Unlike the item layouts, this root is a LinearLayout; bind casts its argument to that type, so
   * a root of another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once from bind's lookup; none can be null on a
   * returned instance.
   */
  @NonNull
  public final AnnularChartView annularChartView;

  @NonNull
  public final ConstraintLayout clMonthGradeView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llMonthGradeView;

  @NonNull
  public final LinearLayout llScrol;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final SlideBeiZeErLineChartView slideMonthChartView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEvgText;

  @NonNull
  public final TextView tvMonthDayRecordTime;

  @NonNull
  public final TextView tvMonthRecodeSleepEffect;

  @NonNull
  public final TextView tvMonthRecodeSleepHelp;

  @NonNull
  public final TextView tvMonthRecodeSleepPecentImg;

  @NonNull
  public final TextView tvMonthRecordSleepGrade;

  @NonNull
  public final TextView tvMonthSleepHour;

  @NonNull
  public final TextView tvMonthSleepRecomend;

  /**
   * Private so instances come only from bind after every lookup succeeded; the body only copies
   * the arguments into fields.
   */
  private Kang2sMonthRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AnnularChartView annularChartView, @NonNull ConstraintLayout clMonthGradeView,
      @NonNull ImageView ivShare, @NonNull LinearLayout llMonthGradeView,
      @NonNull LinearLayout llScrol, @NonNull NestedScrollView nsv,
      @NonNull SlideBeiZeErLineChartView slideMonthChartView, @NonNull Toolbar toolbar,
      @NonNull TextView tvEvgText, @NonNull TextView tvMonthDayRecordTime,
      @NonNull TextView tvMonthRecodeSleepEffect, @NonNull TextView tvMonthRecodeSleepHelp,
      @NonNull TextView tvMonthRecodeSleepPecentImg, @NonNull TextView tvMonthRecordSleepGrade,
      @NonNull TextView tvMonthSleepHour, @NonNull TextView tvMonthSleepRecomend) {
    this.rootView = rootView;
    this.annularChartView = annularChartView;
    this.clMonthGradeView = clMonthGradeView;
    this.ivShare = ivShare;
    this.llMonthGradeView = llMonthGradeView;
    this.llScrol = llScrol;
    this.nsv = nsv;
    this.slideMonthChartView = slideMonthChartView;
    this.toolbar = toolbar;
    this.tvEvgText = tvEvgText;
    this.tvMonthDayRecordTime = tvMonthDayRecordTime;
    this.tvMonthRecodeSleepEffect = tvMonthRecodeSleepEffect;
    this.tvMonthRecodeSleepHelp = tvMonthRecodeSleepHelp;
    this.tvMonthRecodeSleepPecentImg = tvMonthRecodeSleepPecentImg;
    this.tvMonthRecordSleepGrade = tvMonthRecordSleepGrade;
    this.tvMonthSleepHour = tvMonthSleepHour;
    this.tvMonthSleepRecomend = tvMonthSleepRecomend;
  }

  /**
   * Narrows getRoot's View return type to LinearLayout, matching the root cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach; without a parent, LayoutInflater builds no layout
   * params for the root from its layout_ attributes.
   */
  @NonNull
  public static Kang2sMonthRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kang2sMonthRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than parent; a
    // non-null parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.kang2s_month_record_detail, parent, false);
    // When attachToParent is true the parent is required to be non-null, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing view throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static Kang2sMonthRecordDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Every lookup sets id before searching, so a break leaves id naming the first missing view
    // and skips all later lookups.
    missingId: {
      id = R.id.annularChartView;
      AnnularChartView annularChartView = (AnnularChartView) rootView.findViewById(id);
      if (annularChartView == null) {
        break missingId;
      }

      id = R.id.clMonthGradeView;
      ConstraintLayout clMonthGradeView = (ConstraintLayout) rootView.findViewById(id);
      if (clMonthGradeView == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llMonthGradeView;
      LinearLayout llMonthGradeView = (LinearLayout) rootView.findViewById(id);
      if (llMonthGradeView == null) {
        break missingId;
      }

      id = R.id.llScrol;
      LinearLayout llScrol = (LinearLayout) rootView.findViewById(id);
      if (llScrol == null) {
        break missingId;
      }

      id = R.id.nsv;
      // findViewById searches every descendant of the root, so nsv and the views after it are
      // found wherever they sit in the tree.
      NestedScrollView nsv = (NestedScrollView) rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.slideMonthChartView;
      SlideBeiZeErLineChartView slideMonthChartView = (SlideBeiZeErLineChartView) rootView.findViewById(id);
      if (slideMonthChartView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast needs the Toolbar class from com.app.base.ui.view or a subclass; a view of any
      // other toolbar type under this id throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEvgText;
      TextView tvEvgText = (TextView) rootView.findViewById(id);
      if (tvEvgText == null) {
        break missingId;
      }

      id = R.id.tvMonthDayRecordTime;
      TextView tvMonthDayRecordTime = (TextView) rootView.findViewById(id);
      if (tvMonthDayRecordTime == null) {
        break missingId;
      }

      id = R.id.tvMonthRecodeSleepEffect;
      TextView tvMonthRecodeSleepEffect = (TextView) rootView.findViewById(id);
      if (tvMonthRecodeSleepEffect == null) {
        break missingId;
      }

      id = R.id.tvMonthRecodeSleepHelp;
      TextView tvMonthRecodeSleepHelp = (TextView) rootView.findViewById(id);
      if (tvMonthRecodeSleepHelp == null) {
        break missingId;
      }

      id = R.id.tvMonthRecodeSleepPecentImg;
      TextView tvMonthRecodeSleepPecentImg = (TextView) rootView.findViewById(id);
      if (tvMonthRecodeSleepPecentImg == null) {
        break missingId;
      }

      id = R.id.tvMonthRecordSleepGrade;
      TextView tvMonthRecordSleepGrade = (TextView) rootView.findViewById(id);
      if (tvMonthRecordSleepGrade == null) {
        break missingId;
      }

      id = R.id.tvMonthSleepHour;
      TextView tvMonthSleepHour = (TextView) rootView.findViewById(id);
      if (tvMonthSleepHour == null) {
        break missingId;
      }

      id = R.id.tvMonthSleepRecomend;
      TextView tvMonthSleepRecomend = (TextView) rootView.findViewById(id);
      if (tvMonthSleepRecomend == null) {
        break missingId;
      }

      // Only reached after all sixteen lookups succeed; the root is cast to LinearLayout last, so
      // a wrong root type fails only once every child was found.
      return new Kang2sMonthRecordDetailBinding((LinearLayout) rootView, annularChartView,
          clMonthGradeView, ivShare, llMonthGradeView, llScrol, nsv, slideMonthChartView, toolbar,
          tvEvgText, tvMonthDayRecordTime, tvMonthRecodeSleepEffect, tvMonthRecodeSleepHelp,
          tvMonthRecodeSleepPecentImg, tvMonthRecordSleepGrade, tvMonthSleepHour,
          tvMonthSleepRecomend);
    }
    // Converts the failing id to its full package:type/entry resource name, so the exception
    // message names the absent view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the planet label layout by inflating it straight into the given parent and binding against
 * that parent, so getRoot returns the parent itself rather than a view of its own.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;
import com.dordetro.jue.widget.FlowLayout;

public final class ViewPlanetLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FlowLayout flowLayoutLabel;

  private ViewPlanetLabelBinding(@NonNull View rootView, @NonNull FlowLayout flowLayoutLabel) {
    this.rootView = rootView;
    this.flowLayoutLabel = flowLayoutLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanetLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Java callers can still pass null despite the annotation; this fails early with a message
    // naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_planet_label, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlanetLabelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.flowLayoutLabel;
      FlowLayout flowLayoutLabel = rootView.findViewById(id);
      if (flowLayoutLabel == null) {
        // With only one view there is one way to fail: a missing flowLayoutLabel throws
        // NullPointerException naming its resource.
        break missingId;
      }

      return new ViewPlanetLabelBinding(rootView, flowLayoutLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

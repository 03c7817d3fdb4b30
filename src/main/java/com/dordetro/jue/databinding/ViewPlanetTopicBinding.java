package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dordetro.health2.R;
import com.dordetro.jue.widget.FlowLayout;

public final class ViewPlanetTopicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FlowLayout flowLayoutTopic;

  private ViewPlanetTopicBinding(@NonNull View rootView, @NonNull FlowLayout flowLayoutTopic) {
    this.rootView = rootView;
    this.flowLayoutTopic = flowLayoutTopic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanetTopicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_planet_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlanetTopicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.flowLayoutTopic;
      FlowLayout flowLayoutTopic = rootView.findViewById(id);
      if (flowLayoutTopic == null) {
        break missingId;
      }

      return new ViewPlanetTopicBinding(rootView, flowLayoutTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.hikvision.hikconnect.pm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivitySwitchDetailBinding;
import unnamed.R;

/**
 * Binds only layouts from this module. Any other layout returns null so the mappers from collectDependencies() can
 * handle it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYSWITCHDETAIL = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Maps the app layout id to this mapper's local index. activity_switch_detail is the only
    // layout bound here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_detail, LAYOUT_ACTIVITYSWITCHDETAIL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> mappers
        = new ArrayList<DataBinderMapper>(1);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray returns 0 for missing keys. A positive value therefore means the layout
    // belongs to this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSWITCHDETAIL: {
          // The root tag must match this exact layout name; any other tag is rejected.
          if ("layout/activity_switch_detail_0".equals(tag)) {
            return new ActivitySwitchDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * No multi-root layouts are registered, so this only checks the first view's tag and always
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

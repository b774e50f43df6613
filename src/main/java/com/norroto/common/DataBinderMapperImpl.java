package com.norroto.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ItemDummyViewBinding;
import com.obvevex.AveaOIM.R;

/**
 * Maps a layout resource id to a small local code, then checks the root view's tag to pick the
 * binding class; layouts it doesn't know yield null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int ITEM_DUMMY_VIEW_CODE = 1;

  private static final SparseIntArray layoutCodes = new SparseIntArray(1);

  static {
      layoutCodes.put(R.layout.item_dummy_view, ITEM_DUMMY_VIEW_CODE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id, so any code above 0 means the layout is
    // registered here.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  ITEM_DUMMY_VIEW_CODE: {
          // The tag must match the generated layout tag exactly; a registered layout with any
          // other tag is an error, not a null.
          if("layout/item_dummy_view_0".equals(tag)) {
            return new ItemDummyViewBinding(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dummy_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no root view to read a tag from, so there is nothing to bind.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No registered layout binds from several root views, so every path falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is returned for a null or unknown tag, the same value the lookups use for "not found".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutLookup.nameToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrLookup.idToName.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Layouts from the base adapters library are resolved by its own mapper, which is listed here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class BrLookup {
    static final SparseArray<String> idToName = new SparseArray<String>(2);
    static {
      // Index 0 stands for all properties; index 1 is the "data" variable.
      idToName.put(0, "_all");
      idToName.put(1, "data");
    }
  }

  private static class LayoutLookup {
    static final HashMap<String, Integer> nameToLayoutId = new HashMap<String, Integer>(1);
    static {
      nameToLayoutId.put("layout/item_dummy_view_0", R.layout.item_dummy_view);
    }
  }
}

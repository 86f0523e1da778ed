package com.norronia.mall;

import android.util.SparseIntArray;

import databinding.BinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BinderMapper {
  // Empty layout id table.
  static {
    new SparseIntArray(0);
  }

  @Override
  public final List collectBinderMappers() {
    // Capacity 1 matches the single mapper added, the base adapters mapper from the data binding
    // library.
    ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}

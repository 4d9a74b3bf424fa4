package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil creates in its static initializer.
 * The data-binding compiler generates it in every app; the runtime library references it but does not ship it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sun.chat.dory.DataBinderMapperImpl());
  }
}

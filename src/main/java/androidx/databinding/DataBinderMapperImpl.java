package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil asks for every binding: it joins the mappers of the modules
 * that have bindings (each adds the mappers it depends on).
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lanmeza.commonview.DataBinderMapperImpl());
    addMapper(new com.yixia.ytb.recmodule.DataBinderMapperImpl());
    addMapper(new com.yixia.ytb.usermodule.DataBinderMapperImpl());
    addMapper(new com.yixia.ytb.playermodule.DataBinderMapperImpl());
  }
}

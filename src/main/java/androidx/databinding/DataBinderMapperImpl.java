/*
 * Lets data binding find the app module's generated bindings by merging its mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.elnonix.mail.DataBinderMapperImpl());
  }
}

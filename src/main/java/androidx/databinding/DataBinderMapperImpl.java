/*
 * Registers a generated binding mapper of another package, so its layouts' bindings are found
 * through this merged mapper.
 */
package androidx.databinding;

/** DataBindingUtil instantiates this class; the data-binding compiler normally generates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obvevex.AveaOIM.DataBinderMapperImpl());
    }
}

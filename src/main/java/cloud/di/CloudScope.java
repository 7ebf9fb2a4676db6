package cloud.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

import kotlin.Metadata;
import kotlin.annotation.AnnotationRetention;

/**
 * Scope of the bindings held once per cloud component.
 */
@Metadata(d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\0\b\u0087\u0002\u0018\u00002\u00020\u0001B\0\u00a8\u0006\u0002", d2 = {"Lkb/g;", "", "cloudBiz_release"}, k = 1, mv = {1, 8, 0})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CloudScope {
}

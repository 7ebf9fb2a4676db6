package com.syvolin.cloud.e911;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;


import kotlin.Metadata;
import kotlin.annotation.AnnotationRetention;

/** Scope of the E911 component's bindings. */
@Retention(RetentionPolicy.RUNTIME)
@Scope
@Metadata(k = 1, mv = {1, 8, 0}, d1 = {"\u0000\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0000\b\u0087\u0002\u0018\u00002\u00020\u0001B\u0000\u00a8\u0006\u0002"}, d2 = {"Lcom/syvolin/cloud/e911/j;", "", "cloudBiz_release"})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
public @interface E911Scope{}

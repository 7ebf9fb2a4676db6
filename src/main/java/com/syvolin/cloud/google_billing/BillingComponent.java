package com.syvolin.cloud.google_billing;

import appcore.AppComponent;

import org.jetbrains.annotations.NotNull;

import dagger.Component;

import kotlin.Metadata;

@BillingScope
@Component(
        dependencies = {AppComponent.class},
        modules = {BillingModule.class}
)
@Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bg\u0018\u00002\u00020\u0001:\u0001\u0005J\u0010\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a8\u0006\u0006", d2 = {"Lcom/syvolin/cloud/google_billing/a;",
        "", "Lcom/syvolin/cloud/google_billing/BillingManager;", "billingManager", "Lkotlin/d2;", "a",
        "cloudBiz_release"}, k = 1, mv = {1, 8, 0})
public interface BillingComponent {
    void inject(@NotNull BillingManager billingManager);

    @Component.Factory
    @Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bg\u0018\u00002\u00020\u0001J\u0010\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a8\u0006\u0006", d2 = {"Lcom/syvolin/cloud/google_billing/a$a;",
            "", "Lt9/b;", "appComponent", "Lcom/syvolin/cloud/google_billing/a;", "a", "cloudBiz_release"}, k = 1, mv = {1,
            8, 0})
    public interface BillingComponentBuilder {
        @NotNull
        BillingComponent create(@NotNull AppComponent appComponent);
    }
}

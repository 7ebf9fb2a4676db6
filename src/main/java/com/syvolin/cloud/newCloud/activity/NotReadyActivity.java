package com.syvolin.cloud.newCloud.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.cloud.R;

import kotlin.Metadata;

@Metadata(d1={"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0007\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u0012\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0014\u00a8\u0006\b"}, d2={"Lcom/syvolin/cloud/newCloud/activity/NotReadyActivity;", "Lcom/syvolin/base/ui/SimpleBarRootActivity;", "Landroid/os/Bundle;", "savedInstanceState", "Lkotlin/d2;", "onCreate", "<init>", "()V", "cloudBiz_release"}, k=1, mv={1, 8, 0})
@Route(path="/cloud/not_ready")
public final class NotReadyActivity
extends SimpleBarRootActivity {
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.M2);
    }
}

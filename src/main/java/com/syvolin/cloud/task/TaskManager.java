package com.syvolin.cloud.task;

import com.syvolin.cloud.newCloud.http.CloudService;

import datasource.UserDataSource;
import params.AppParams;

/**
 * The cloud tasks' manager: the platform the app runs on, the signed-in user, the cloud service
 * and the app's parameters, set by the cloud component ({@link TaskManagerInjector}).
 */
public class TaskManager {

    String platform;
    UserDataSource userDataSource;
    CloudService cloudService;
    AppParams appParams;
}

package com.ants360.yicamera.bean;

/** A 4G camera's SIM card; handed as is to the 4G data purchase (CloudManager.startBuy4G). */
public class SimInfo {
}

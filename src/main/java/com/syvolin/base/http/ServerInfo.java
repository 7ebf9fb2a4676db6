package com.syvolin.base.http;

/**
 * The server the app talks to: its base URL and the region it serves.
 */
public class ServerInfo {

  public enum ServerLocation {
    CHINA, USA, EUROPE, SINGAPORE
  }

  private final String baseUrl;
  private final ServerLocation serverLocation;

  public ServerInfo(String baseUrl, ServerLocation serverLocation) {
    this.baseUrl = baseUrl;
    this.serverLocation = serverLocation;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public ServerLocation getServerLocation() {
    return serverLocation;
  }
}

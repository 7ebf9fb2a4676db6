package params;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger;

/** The app's named parameters (page URLs and keys), loaded from JSON files among the assets. */
public class AppParams {

  private final Map<String, String> params = new ConcurrentHashMap<>();

  /** Adds the key-value pairs of a flat JSON object in the assets to the parameters. */
  public void loadParams(Context context, String assetPath) {
    try (Reader reader = new InputStreamReader(context.getAssets().open(assetPath), StandardCharsets.UTF_8)) {
      Map<String, String> loaded = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
      params.putAll(loaded);
    } catch (IOException e) {
      Logger.error("AppParams", "cannot load " + assetPath + ": " + e);
    }
  }

  public String getParam(String key) {
    return params.get(key);
  }

  public String getUrl(String key) {
    return getParam(key);
  }
}

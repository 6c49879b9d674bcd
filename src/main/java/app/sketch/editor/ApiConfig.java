/*
 * BASE_URL is read once, when the class loads, from system property api.base.url, or else falls
 * back to a fixed default.
 */
package app.sketch.editor;

/**
 * Where the app's config is fetched from: the system property api.base.url, else the config
 * server stand-in on this machine.
 */
public class ApiConfig {
    public static final String BASE_URL = System.getProperty("api.base.url", "http://localhost:8080/");
}

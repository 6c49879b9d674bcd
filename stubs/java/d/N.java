// Stand-in for OkHttp's ResponseBody under its shortened name (okhttp3.N): holds the body text,
// read once off the main thread, so n() can be called more than once.
package d;

import java.io.IOException;

public class N {
    private final String text;

    public N(String text) {
        this.text = text;
    }

    // string()
    public String n() throws IOException {
        return text;
    }
}

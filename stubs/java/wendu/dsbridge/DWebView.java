// Stand-in for the WebView JS-bridge library: a WebView whose registered objects' @JavascriptInterface methods the page can call.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page calls {@code _dsbridge.call("namespace.method", '{"data": arg}')} and gets back
 * {@code '{"code": 0, "data": result}'}, or code -1 when no such method is registered. A method
 * takes one Object (the data value) and runs on the thread the WebView calls the bridge on.
 */
public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new ConcurrentHashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Registers the object's @JavascriptInterface methods under namespace (null: no namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argument) {
            JSONObject result = new JSONObject();
            try {
                int dot = methodName.lastIndexOf('.');
                Object object = javascriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
                // Unlike the library, which also finds two-argument methods taking a
                // CompletionHandler and answers them asynchronously, this stub finds only
                // synchronous one-argument methods.
                Method method = object == null ? null : find(object.getClass(), methodName.substring(dot + 1));
                if (method == null) {
                    return result.put("code", -1).put("data", "").toString();
                }
                Object data = new JSONObject(argument).opt("data");
                Object value = method.invoke(object, data == null ? JSONObject.NULL : data);
                return result.put("code", 0).put("data", value == null ? "" : value).toString();
            } catch (JSONException | IllegalAccessException e) {
                // The library catches a failing call and returns its code -1 reply; this stub
                // throws instead.
                throw new IllegalArgumentException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }

        private Method find(Class<?> type, String name) {
            for (Method method : type.getMethods()) {
                if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)
                        && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0] == Object.class) {
                    return method;
                }
            }
            return null;
        }
    }
}

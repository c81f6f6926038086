// Stand-in for afinal's AjaxParams, which no registry serves: request parameters built from a map
// (util/Util.loadXiaoShuo); FinalHttp sends them as the query string.
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {

    private final Map<String, String> params;

    public AjaxParams(Map<String, String> params) {
        this.params = new LinkedHashMap<>(params);
    }

    /** The params URL-encoded (UTF-8) as a query string: "a=1&b=2". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return sb.toString();
    }
}

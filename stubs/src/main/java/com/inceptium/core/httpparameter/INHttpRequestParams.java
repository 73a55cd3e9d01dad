// Stand-in for the com.inceptium host framework: the parameters of a request, URL-decoded.
package com.inceptium.core.httpparameter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class INHttpRequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public INHttpRequestParams(String query) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
    }

    public String getNoNullParamValue(String name) throws UnsupportedEncodingException {
        return params.getOrDefault(name, "");
    }

    public Map<String, String> getParams() {
        return params;
    }
}

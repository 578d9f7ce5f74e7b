/*
 * Holds the settings for one HTTP call: method, URL, body string, content type, params, headers
 * and the NetworkResponse callback. Values are collected through the fluent Builder and copied
 * field by field by the private constructor. The object stays mutable through its setters
 * afterwards.
 */
package com.ant.health.util.network;

import java.util.HashMap;

public class GeneralRequest {
  public static Builder newBuilder() {
      return new Builder();
  }
    
  /**
   * Each setter returns the same builder so calls chain. A field never set keeps its default, 0
   * for method and null for the rest, and build does no checks.
   */
  public static final class Builder {
    private int method;
    private String url;
    private String string;
    private String content_type;
    private HashMap<String, String> params;
    private HashMap<String, String> headers;
    private NetworkResponse newNetworkResponse;

    public Builder method(int val) {
      method = val;
      return this;
    }
    public Builder url(String val) {
      url = val;
      return this;
    }
    public Builder string(String val) {
      string = val;
      return this;
    }
    public Builder content_type(String val) {
      content_type = val;
      return this;
    }
    public Builder params(HashMap<String, String> val) {
      params = val;
      return this;
    } 
    public Builder headers(HashMap<String, String> val) {
      headers = val;
      return this;
    }
    
    public Builder newNetworkResponse(NetworkResponse val) {
      newNetworkResponse = val;
      return this;
    }
    public GeneralRequest build() {
      return new GeneralRequest(this);
    }
  }

  private int method;
  private String url;
  private String string;
  private String content_type;
  private HashMap<String, String> params;
  private HashMap<String, String> headers;
  private NetworkResponse newNetworkResponse;

  public int getMethod() {
    return method;
  }
  public void setMethod(int _method) {
     method = _method;
  }
  public String getUrl() {
    return url;
  }
  public void setUrl(String _url) {
     url = _url;
  }
  public String getString() {
    return string;
  }
  public void setString(String _string) {
     string = _string;
  }
  public String getContent_type() {
    return content_type;
  }
  public void setContent_type(String _content_type) {
     content_type = _content_type;
  }
  public HashMap<String, String> getParams() {
    return params;
  }
  public void setParams(HashMap<String, String> _params) {
     params = _params;
  }
  public HashMap<String, String> getHeaders() {
    return headers;
  }
  public void setHeaders(HashMap<String, String> _headers) {
     headers = _headers;
  }
  /**
   * Returns the callback stored by the builder's newNetworkResponse or by setNetworkResponse.
   */
  public NetworkResponse getNetworkResponse() {
    return newNetworkResponse;
  }
  public void setNetworkResponse(NetworkResponse _newNetworkResponse) {
     newNetworkResponse = _newNetworkResponse;
  }

  /**
   * The two maps and the callback are copied as references, so a map given to several builds is
   * shared, and a change to it shows in every request.
   */
  private GeneralRequest(Builder builder) {
      method = builder.method;
      url = builder.url;
      string = builder.string;
      content_type = builder.content_type;
      params = builder.params;
      headers = builder.headers;
      newNetworkResponse = builder.newNetworkResponse;
  }
}

package com.ant.health.util.network;

/**
 * Callback pair that delivers a request outcome as a plain string.
 */
public interface NetworkResponseOld {
  void onSuccess(String response);
  void onFailure(String response);
}

package com.ant.health.util.network;

/**
 * Callback pair for a request outcome, each receiving a GeneralResponse.
 */
public interface NetworkResponse {
  void onSuccess(GeneralResponse mGeneralResponse);
  void onFailure(GeneralResponse mGeneralResponse);
}

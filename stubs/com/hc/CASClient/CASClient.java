package com.hc.CASClient;

/**
 * Stand-in for the native device command SDK's CASClient (the native SDK is not available here); the
 * app names the type but calls none of its members.
 */
public class CASClient {
}

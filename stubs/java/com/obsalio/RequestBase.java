// Stand-in for the Obsalio push SDK (not served): a request to its service.
package com.obsalio;

public class RequestBase {
}

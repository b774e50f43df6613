// Stand-in for the Obsalio push SDK (not served): an answer of its service.
package com.obsalio;

public class ResponseBase {
}

// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): connection parameters of an N-series terminal.
package com.newland.mtypex.nseries;

public class NSConnV100ConnParams {
}

// Stand-in for SwipyRefreshLayout 1.2 (SwipyRefreshLayoutDirection): the edge a refresh was pulled from.
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP, BOTH, BOTTOM
}

// Stand-in for AMap's cycling route answer (AMap search SDK, served by no registry). The app
// never asks for cycling routes, so none is ever made.
package com.amap.api.services.route;

public class RideRouteResult {
}

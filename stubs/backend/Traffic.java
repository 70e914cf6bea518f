/*
 * Part of the server stand-in (see StubServer): traffic around a position (70004), worked out from
 * its own small table of roads (points along each and their current speed) within 800 m of it.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Traffic {
    private static final double RADIUS_M = 800;

    private static final class Road {
        final String name;
        final int speed;
        final double[][] points;

        Road(String name, int speed, double[]... points) {
            this.name = name;
            this.speed = speed;
            this.points = points;
        }

        double distanceTo(double lat, double lng) {
            double min = Double.MAX_VALUE;
            for (double[] p : points) {
                min = Math.min(min, distance(lat, lng, p[0], p[1]));
            }
            return min;
        }
    }

    private static final Road[] roads = {
            new Road("Chang'an Avenue", 45, new double[]{39.9075, 116.3850}, new double[]{39.9075, 116.3975}, new double[]{39.9078, 116.4100}),
            new Road("Wangfujing Street", 15, new double[]{39.9100, 116.4110}, new double[]{39.9150, 116.4115}, new double[]{39.9200, 116.4118}),
            new Road("Nanchizi Street", 30, new double[]{39.9080, 116.4030}, new double[]{39.9140, 116.4030}),
            new Road("Qianmen Street", 25, new double[]{39.8990, 116.3975}, new double[]{39.8950, 116.3975}),
    };

    static void register(StubServer server) {
        server.route("/api/traffic/info", p -> info(Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng"))));
    }

    private static Object info(double lat, double lng) {
        List<Road> near = new ArrayList<Road>();
        for (Road r : roads) {
            if (r.distanceTo(lat, lng) <= RADIUS_M) {
                near.add(r);
            }
        }
        near.sort((a, b) -> Double.compare(a.distanceTo(lat, lng), b.distanceTo(lat, lng)));
        StringBuilder description = new StringBuilder();
        int total = 0;
        for (Road r : near) {
            if (description.length() > 0) {
                description.append("；");
            }
            description.append(r.name).append(": ").append(state(r.speed)).append(", ").append(r.speed).append(" km/h");
            total += r.speed;
        }
        Map<String, Object> evaluation = new HashMap<String, Object>();
        evaluation.put("description", near.isEmpty() ? "No road data nearby"
                : "Traffic nearby is " + state(total / near.size()) + " (" + near.size() + " roads)");
        Map<String, Object> trafficinfo = new HashMap<String, Object>();
        trafficinfo.put("description", description.toString());
        trafficinfo.put("evaluation", evaluation);
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("trafficinfo", trafficinfo);
        return body;
    }

    private static String state(int speed) {
        return speed >= 40 ? "smooth" : speed >= 20 ? "slow" : "congested";
    }

    /** Metres between two positions (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

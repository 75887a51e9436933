/*
 * Model of a directions reply, filled by field name. Routes hold legs, and each leg has a distance
 * and a duration, each with display text and a numeric value.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.routefindersernior;

import java.util.List;

/**
 * The part of a Directions response that is read: each route's legs with their distance and
 * duration.
 */
public class Example {

    public List<Route> routes;

    public static class Route {
        public List<Leg> legs;
    }

    public static class Leg {
        public Distance distance;
        public Duration duration;
    }

    public static class Distance {
        public String text;
        public Integer value;
    }

    public static class Duration {
        public String text;
        public Integer value;
    }
}

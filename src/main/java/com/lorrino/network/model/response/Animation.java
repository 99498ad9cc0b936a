package com.lorrino.network.model.response;

/**
 * How an element moves while the pager scrolls: frames are "{x, y, w, h}" in design units, start
 * and end are fractions of the swipe (-1 for the default alpha window).
 */
public class Animation {
    public Transition inboundTransition;
    public Transition outboundTransition;

    public static class Transition {
        public Frame frame;
        public Alpha alpha;
    }

    public static class Frame {
        public String from;
        public String to;
        public float start;
        public float end;
    }

    public static class Alpha {
        public float start;
        public float end;
    }
}

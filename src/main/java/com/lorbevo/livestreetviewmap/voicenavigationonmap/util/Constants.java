/*
 * Integer codes for 30 place categories, numbered consecutively from 101 (HOSPITAL) to 130
 * (BUS_STOP) with no gaps or repeats. Only STADIUM and BUS_STOP are final. The other 28 are plain
 * static fields, so they cannot serve as switch case labels and can be reassigned at runtime.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap.util;

public class Constants {
    public static int HOSPITAL = 101;
    public static int HOTELS = 102;
    public static int MOSQUES = 103;
    public static int AIRPORTS = 104;
    public static int BANKS = 105;
    public static int ATMS = 106;
    public static int POST_OFFICES = 107;
    public static int SCHOOLS = 108;
    public static int UNIVERSITY = 109;
    public static int FIRE_STATION = 110;
    public static int POLICE_STATION = 111;
    public static int PARKS = 112;
    public static int BAKERY = 113;
    public static int CAFE = 114;
    public static int SERVICE_STATION = 115;
    public static  int CHURCH=116;
    public static  int CLOTHING_STORE=117;
    public static   int DENTIST=118;
    public static  int DOCTOR=119;
    public static  int GAS_STATION=120;
    public static int BEAUTY_SALON=121;
    public static int JEWELRY_STORE=122;
    public static int PET_STORE=123;
    public static int PHARMACY=124;
    public static int SHOE_STORE=125;
    public static int SHOPPING_MALL=126;
    public static int SUBWAY_STATION=127;
    public static int ZOO=128;
    public static final int STADIUM=129;
    public static final int BUS_STOP=130;
}

/*
 * Holds one Samkel schedule entry, which is set once in the constructor and read through getters
 * by SamkelDayAdapter. The two static fields hold raw JSON text shared across the app:
 * HomeFragment parses data and Samkel parses uptd each time their views are created.
 */
package id.go.obmero.bkeuda.esamsatsumbar.ui.home;

public class samkelday {
    private String Kabupaten;
    private String Kecamatan;
    private String Tanggal;
    private String Jadwal;
    private String Lokasi;
    /**
     * SamkelDayAdapter treats a latitude of 0 as meaning the entry has no coordinates.
     */
    private double latitude;
    private double longitude;
    public static String data;
    public static String uptd;

    public samkelday(String kabupaten,String kecamatan, String tanggal, String jadwal, String lokasi, double latitude, double longitude){
        this.Kabupaten = kabupaten;
        this.Kecamatan = kecamatan;
        this.Tanggal = tanggal;
        this.Jadwal = jadwal;
        this.Lokasi = lokasi;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getKabupaten() {
        return Kabupaten;
    }

    public String getKecamatan() {
        return Kecamatan;
    }

    public String getTanggal() {
        return Tanggal;
    }

    public String getJadwal() {
        return Jadwal;
    }

    public String getLokasi() {
        return Lokasi;
    }
    public double getLatitude() {
        return latitude;
    }
    public double getLongitude() {
        return longitude;
    }
}

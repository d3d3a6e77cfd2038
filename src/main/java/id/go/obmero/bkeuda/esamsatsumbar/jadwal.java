/*
 * Immutable record of five strings (kabupaten, kecamatan, tanggal, jadwal, lokasi), set once in
 * the constructor and read through getters; there are no setters.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

public class jadwal {
    private String kabupaten, kecamatan, tanggal, jadwal, lokasi;

    /**
     * All five parameters are Strings, so swapping two arguments still compiles.
     */
    public jadwal(String kabupaten, String kecamatan,String tanggal, String jadwal, String lokasi) {
        this.kabupaten = kabupaten;
        this.kecamatan = kecamatan;
        this.tanggal = tanggal;
        this.jadwal = jadwal;
        this.lokasi = lokasi;
    }

    public String getKabupaten() { return kabupaten; }

    public String getKecamatan() { return kecamatan; }

    public String getTanggal() { return tanggal; }

    public String getJadwal() { return jadwal;
    }

    public String getLokasi() {
        return lokasi;
    }
}

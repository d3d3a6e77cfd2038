/*
 * Holds tnkb, nama and status for one row; MonitorAdapter reads them through the getters, although
 * the fields are also public.
 */
package id.go.obmero.bkeuda.esamsatsumbar.lib;

public class pajak {
    public String tnkb;
    public String nama;
    public String status;

    public pajak(String tnkb, String nama, String status) {
        this.tnkb = tnkb;
        this.nama = nama;
        this.status = status;
    }

    public String getTnkb() {
        return tnkb;
    }

    public String getNama() {
        return nama;
    }

    public String getStatus() {
        return status;
    }
}

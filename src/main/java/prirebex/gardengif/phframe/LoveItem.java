/*
 * Holds one frame row's image_url and hover_url strings, which getLoveGIF fills from the image_url
 * and thumb_url columns.
 */
package prirebex.gardengif.phframe;

public class LoveItem {


    String image_url = "", hover_url = "";


    public String getHover_url() {
        return hover_url;
    }

    public void setHover_url(String hover_url) {
        this.hover_url = hover_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }


}

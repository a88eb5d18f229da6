set -e
npm install
mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp
c=node_modules/@capacitor/android/capacitor/src/main
for a in $(grep -o '[^:]*\.aar' target/cp); do
  d=target/$(basename $a)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
done
sed -i 's/<id name=/<item type="id" name=/' target/*.aar/res/values/values.xml
aapt package -f -M src/main/AndroidManifest.xml -I $(grep -o '[^:]*android-all[^:]*' target/cp) \
  $(printf -- '-S %s ' src/main/res $c/res target/*.aar/res) --auto-add-overlay -A src/main/assets -A $c/assets -J target -F target/app.apk
for p in com.getcapacitor.android $(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/*.aar/AndroidManifest.xml); do
  mkdir -p target/r/$p
  sed "s/^package .*/package $p;/" target/R.java >target/r/$p/R.java
done
javac -d target/classes -cp target/classes:$(<target/cp) $(find $c/java target/r -name '*.java')
mvn -ntp test "$@"
